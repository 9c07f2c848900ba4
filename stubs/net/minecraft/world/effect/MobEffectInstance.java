// Stand-in for Minecraft's MobEffectInstance: an effect on an entity with duration (ticks, -1 = infinite) and amplifier.
package net.minecraft.world.effect;

public class MobEffectInstance {
    public static final int INFINITE_DURATION = -1;

    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true, true);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public MobEffect m_19544_() { return effect; } // getEffect

    public int m_19557_() { return duration; } // getDuration

    public int m_19564_() { return amplifier; } // getAmplifier

    public boolean m_19571_() { return ambient; } // isAmbient

    public boolean m_19572_() { return visible; } // isVisible

    public boolean m_19575_() { return showIcon; } // showIcon

    public boolean isInfiniteDuration() {
        return duration == INFINITE_DURATION;
    }

    /**
     * Merges a newly applied instance of the same effect into this one: a higher amplifier replaces
     * amplifier and duration; the same amplifier with a longer (or infinite) duration extends it.
     * When the new instance wins, its ambient/visible/showIcon flags come with it. Returns true if anything changed.
     */
    public boolean update(MobEffectInstance other) {
        if (other.effect != effect) throw new IllegalArgumentException("Different effects: " + effect + " vs " + other.effect);
        boolean wins = other.amplifier > amplifier || other.amplifier == amplifier && longer(other.duration, duration);
        if (!wins) return false;
        amplifier = other.amplifier;
        duration = other.duration;
        ambient = other.ambient;
        visible = other.visible;
        showIcon = other.showIcon;
        return true;
    }

    private static boolean longer(int a, int b) {
        if (a == INFINITE_DURATION) return b != INFINITE_DURATION;
        return b != INFINITE_DURATION && a > b;
    }

    /** Counts down one tick; returns false once the effect has run out (infinite effects never do). */
    public boolean tickDown() {
        if (isInfiniteDuration()) return true;
        if (duration > 0) duration--;
        return duration > 0;
    }

    @Override
    public String toString() {
        return effect + " x " + (amplifier + 1) + ", Duration: " + (isInfiniteDuration() ? "infinite" : duration);
    }
}
