// Stand-in for Minecraft's BlockPos: an immutable integer block position (MutableBlockPos for loops).
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public static BlockPos m_274561_(double x, double y, double z) { // containing
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static BlockPos m_274446_(Vec3 pos) { return m_274561_(pos.f_82479_, pos.f_82480_, pos.f_82481_); } // containing

    // Packed into a long as x (26 bits) | z (26 bits) | y (12 bits), each two's complement.
    public static BlockPos m_122022_(long packed) { // of(long)
        return new BlockPos((int) (packed >> 38), (int) ((packed << 52) >> 52), (int) ((packed << 26) >> 38));
    }

    public long m_121878_() { return ((x & 0x3FFFFFFL) << 38) | ((z & 0x3FFFFFFL) << 12) | (y & 0xFFFL); } // asLong

    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); } // offset

    public BlockPos m_7494_() { return m_7918_(0, 1, 0); } // above

    public BlockPos m_7495_() { return m_7918_(0, -1, 0); } // below

    public BlockPos m_121945_(Direction dir) { return m_7918_(dir.stepX, dir.stepY, dir.stepZ); } // relative

    public BlockPos m_7949_() { return this; } // immutable

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }

        public MutableBlockPos m_122178_(int x, int y, int z) { // set
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        @Override
        public BlockPos m_7949_() { return new BlockPos(x, y, z); } // immutable
    }
}
