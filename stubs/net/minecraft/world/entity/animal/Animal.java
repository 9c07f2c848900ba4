// Stand-in for Minecraft's Animal.
package net.minecraft.world.entity.animal;

import java.util.EnumSet;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public abstract class Animal extends PathfinderMob {
    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
        // Minecraft's Animal adds no goals itself; this stub adds this MOVE goal.
        Goal stroll = new Goal() {};
        stroll.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        f_21345_.m_25352_(6, stroll); // wanders about
    }
}
