// Stand-in for Forge's MobEffectEvent: events about a mob effect on a living entity (Applicable may DENY it, Added follows).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class MobEffectEvent extends LivingEvent {
    private final MobEffectInstance effectInstance;

    public MobEffectEvent(LivingEntity entity, MobEffectInstance effectInstance) {
        super(entity);
        this.effectInstance = effectInstance;
    }

    public MobEffectInstance getEffectInstance() { return effectInstance; }

    /** Asked before an effect is applied: DENY blocks it, ALLOW forces it, DEFAULT lets vanilla decide. */
    @Event.HasResult
    public static class Applicable extends MobEffectEvent {
        public Applicable(LivingEntity entity, MobEffectInstance effectInstance) { super(entity, effectInstance); }
    }

    /** Fired after an effect was added (or an existing one updated). */
    public static class Added extends MobEffectEvent {
        public Added(LivingEntity entity, MobEffectInstance effectInstance) { super(entity, effectInstance); }
    }
}
