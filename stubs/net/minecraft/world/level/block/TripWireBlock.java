// Stand-in for Minecraft's TripWireBlock: an entity in the wire sets it off.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class TripWireBlock extends Block {
    public static final BooleanProperty POWERED = BooleanProperty.m_61465_("powered");

    public TripWireBlock(Properties properties) {
        super(properties);
        withProperty(POWERED, false);
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (!level.f_46443_ && !state.m_61143_(POWERED)) {
            // Only sets POWERED; Minecraft also updates the hooks and schedules a tick to unpower
            // the wire.
            level.m_7731_(pos, state.m_61124_(POWERED, true), 3);
        }
    }
}
