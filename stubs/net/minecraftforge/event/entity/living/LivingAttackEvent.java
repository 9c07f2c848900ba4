// Stand-in for Forge's LivingAttackEvent: fired when a living entity is attacked, before any armor; canceling stops the attack.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingAttackEvent extends LivingEvent {
    private final DamageSource source;

    public LivingAttackEvent(LivingEntity entity, DamageSource source, float amount) {
        super(entity);
        // The amount is dropped in this stub; Forge's event keeps it for getAmount.
        this.source = source;
    }

    public DamageSource getSource() { return source; }
}
