// Stand-in for Minecraft's BlockBehaviour: block settings (shape height, collision, replaceability, fluid) and BlockStateBase.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public static class Properties {
        public double height = 1.0;
        public boolean collision = true;
        public boolean replaceable;
        public boolean air;
        public Fluid fluid;

        public static Properties of() { return new Properties(); }
        /**
         * Minecraft's air() only marks the block as air; this one also makes it replaceable,
         * non-colliding and zero height.
         */
        public Properties air() { air = true; replaceable = true; collision = false; height = 0; return this; }
        public Properties noCollision() { collision = false; return this; }
        public Properties height(double blocks) { height = blocks; return this; }
        public Properties replaceable() { replaceable = true; return this; }
        public Properties fluid(Fluid fluid) { this.fluid = fluid; collision = false; replaceable = true; return this; }
    }

    public Properties properties() { return properties; }

    public abstract static class BlockStateBase {
        /** Entity inside this block: the block's own behaviour (cobwebs slow, plates are pressed, ...). */
        public void entityInside(Level level, BlockPos pos, Entity entity) {
            BlockState self = (BlockState) this;
            self.m_60734_().m_7892_(self, level, pos, entity);
        }
    }
}
