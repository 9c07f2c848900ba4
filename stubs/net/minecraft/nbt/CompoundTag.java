// Stand-in for Minecraft's CompoundTag: a string-keyed map of numbers, UUIDs and nested tags.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    // Values are Byte (booleans), Integer, Long, Double, UUID or a Tag; numbers read across types, absent ones as 0.
    private final Map<String, Object> values = new HashMap<>();

    public boolean m_128441_(String key) { return values.containsKey(key); } // contains

    public Set<String> m_128431_() { return values.keySet(); } // getAllKeys

    public void m_128473_(String key) { values.remove(key); } // remove

    public Tag m_128365_(String key, Tag tag) { return values.put(key, tag) instanceof Tag t ? t : null; } // put

    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); } // getCompound

    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); } // putBoolean

    public boolean m_128471_(String key) { return number(key).byteValue() != 0; } // getBoolean

    public void m_128405_(String key, int value) { values.put(key, value); } // putInt

    public int m_128451_(String key) { return number(key).intValue(); } // getInt

    public void m_128356_(String key, long value) { values.put(key, value); } // putLong

    public long m_128454_(String key) { return number(key).longValue(); } // getLong

    public void m_128347_(String key, double value) { values.put(key, value); } // putDouble

    public double m_128459_(String key) { return number(key).doubleValue(); } // getDouble

    public void m_128362_(String key, UUID value) { values.put(key, value); } // putUUID

    public boolean m_128403_(String key) { return values.get(key) instanceof UUID; } // hasUUID

    /**
     * An absent key gives null here, where Minecraft's getUUID fails instead.
     */
    public UUID m_128342_(String key) { return (UUID) values.get(key); } // getUUID

    @Override
    public CompoundTag m_6426_() { // copy (deep)
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.m_6426_() : value));
        return copy;
    }

    private Number number(String key) { return values.get(key) instanceof Number n ? n : 0; }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag other && other.values.equals(values); }

    @Override
    public int hashCode() { return values.hashCode(); }

    @Override
    public String toString() { return values.toString(); }
}
