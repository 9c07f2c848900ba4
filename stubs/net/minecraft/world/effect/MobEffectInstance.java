// Stand-in for Minecraft's MobEffectInstance: an effect on an entity with duration (ticks, -1 = infinite) and amplifier.
package net.minecraft.world.effect;

public class MobEffectInstance {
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

    /** Merges a new instance: a higher amplifier, or the same with a longer (or infinite) duration, takes over; true if changed. */
    public boolean update(MobEffectInstance other) {
        boolean longer = other.duration == -1 ? duration != -1 : duration != -1 && other.duration > duration;
        // A weaker but longer effect that gets replaced is lost; Minecraft keeps it hidden to
        // resume later.
        if (other.amplifier < amplifier || other.amplifier == amplifier && !longer) return false;
        amplifier = other.amplifier;
        duration = other.duration;
        ambient = other.ambient;
        visible = other.visible;
        showIcon = other.showIcon;
        return true;
    }

    /** Counts down one tick; returns false once the effect has run out (infinite effects never do). */
    public boolean tickDown() {
        if (duration == -1) return true;
        if (duration > 0) duration--;
        return duration > 0;
    }
}
