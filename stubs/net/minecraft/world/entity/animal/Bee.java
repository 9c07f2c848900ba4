// Stand-in for Minecraft's Bee: an animal that can be angry at a target for a while.
package net.minecraft.world.entity.animal;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Bee extends Animal {
    @Nullable private UUID angerTarget;
    private int angerTime;

    public Bee(EntityType<? extends Bee> type, Level level) {
        super(type, level);
        m_20242_(true); // bees fly
    }

    public void m_6925_(@Nullable UUID target) { angerTarget = target; } // setPersistentAngerTarget

    /**
     * Never counts down here; Minecraft lowers it each tick while the bee is angry.
     */
    public void m_7870_(int ticks) { angerTime = ticks; } // setRemainingPersistentAngerTime

    public int m_6784_() { return angerTime; } // getRemainingPersistentAngerTime
}
