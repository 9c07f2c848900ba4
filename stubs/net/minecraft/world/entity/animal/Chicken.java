// Stand-in for Minecraft's Chicken.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Chicken extends Animal {
    public int f_28231_ = 6000; // eggTime

    public Chicken(EntityType<? extends Chicken> type, Level level) {
        super(type, level);
    }

    @Override
    protected void aiStep() { // lays an egg when its egg timer runs out
        super.aiStep();
        // Unlike Minecraft, chicks lay eggs here too.
        if (!m_9236_().f_46443_ && m_6084_() && --f_28231_ <= 0) {
            m_19998_(Items.f_42521_);
            f_28231_ = m_217043_().m_188503_(6000) + 6000;
        }
    }
}
