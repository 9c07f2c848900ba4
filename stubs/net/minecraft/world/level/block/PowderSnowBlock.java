// Stand-in for Minecraft's PowderSnowBlock: slows whoever is inside and freezes them.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class PowderSnowBlock extends Block {
    public PowderSnowBlock(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        entity.m_7601_(state, new Vec3(0.9, 1.5, 0.9));
        // In Minecraft the entity's own tick raises this count, not the block.
        entity.m_146917_(entity.m_146888_() + 1);
    }
}
