// Stand-in for Minecraft's TamableAnimal: an animal with an owner that can be ordered to sit.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    @Nullable private UUID owner;
    private boolean orderedToSit;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    /**
     * Same flag as the sit order here; Minecraft stores the sitting pose separately.
     */
    public boolean m_21824_() { return owner != null; } // isTame

    public void m_21828_(LivingEntity player) { owner = player.m_20148_(); } // tame

    public boolean m_21830_(LivingEntity entity) { return entity.m_20148_().equals(owner); } // isOwnedBy

    public boolean m_21827_() { return orderedToSit; } // isOrderedToSit

    public boolean m_21825_() { return orderedToSit; } // isInSittingPose
}
