// Stand-in for Minecraft's SweetBerryBushBlock: slows living things inside it and pricks them while they move.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class SweetBerryBushBlock extends Block {
    public SweetBerryBushBlock(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Unlike Minecraft, foxes and bees are not spared and the bush's age is not checked.
        if (!(entity instanceof LivingEntity)) return;
        entity.m_7601_(state, new Vec3(0.8, 0.75, 0.8));
        Vec3 motion = entity.m_20184_();
        if (!level.f_46443_ && (Math.abs(motion.f_82479_) >= 0.003 || Math.abs(motion.f_82481_) >= 0.003)) {
            entity.m_6469_(level.m_269111_().source(DamageTypes.f_268440_), 1.0F);
        }
    }
}
