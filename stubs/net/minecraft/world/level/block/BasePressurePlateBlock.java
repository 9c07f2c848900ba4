// Stand-in for Minecraft's BasePressurePlateBlock: an entity on the plate powers it.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class BasePressurePlateBlock extends Block {
    public static final BooleanProperty POWERED = BooleanProperty.m_61465_("powered");

    public BasePressurePlateBlock(Properties properties) {
        super(properties);
        withProperty(POWERED, false);
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Powers on any entity and never unpowers; Minecraft rechecks and releases the plate.
        if (!level.f_46443_ && !state.m_61143_(POWERED)) {
            level.m_7731_(pos, state.m_61124_(POWERED, true), 3);
        }
    }
}
