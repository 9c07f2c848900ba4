// Stand-in for Minecraft's Mth: small math helpers.
package net.minecraft.util;

import java.util.UUID;

public final class Mth {
    public static final float f_144830_ = (float) (Math.PI / 180.0); // DEG_TO_RAD

    /**
     * Exact Math.sin; Minecraft's Mth.sin reads a 65536-entry lookup table, so results differ
     * slightly.
     */
    public static float m_14031_(float radians) { return (float) Math.sin(radians); } // sin

    public static float m_14089_(float radians) { return (float) Math.cos(radians); } // cos

    public static int m_14107_(double value) { return (int) Math.floor(value); } // floor

    public static int m_14045_(int value, int min, int max) { return Math.min(Math.max(value, min), max); } // clamp

    public static double m_14008_(double value, double min, double max) { return value < min ? min : Math.min(value, max); } // clamp

    public static double m_14139_(double delta, double start, double end) { return start + delta * (end - start); } // lerp

    public static int m_216271_(RandomSource random, int min, int max) { // nextInt: min..max inclusive
        return min >= max ? min : min + random.m_188503_(max - min + 1);
    }

    public static UUID m_216261_(RandomSource random) { // createInsecureUUID: a version-4 UUID from the random
        long most = (random.m_188505_() & ~0xF000L) | 0x4000L;
        long least = (random.m_188505_() & 0x3FFFFFFFFFFFFFFFL) | 0x8000000000000000L;
        return new UUID(most, least);
    }
}
