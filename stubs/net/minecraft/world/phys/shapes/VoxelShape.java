// Stand-in for Minecraft's VoxelShape: a block's shape as a list of boxes (block-local unless moved).
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public boolean m_83281_() { return boxes.isEmpty(); } // isEmpty

    public VoxelShape m_83216_(double x, double y, double z) { // move
        Vec3 offset = new Vec3(x, y, z);
        return new VoxelShape(boxes.stream().map(box -> box.m_82383_(offset)).toList());
    }

    public List<AABB> m_83299_() { return boxes; } // toAabbs

    public AABB m_83215_() { // bounds
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, minZ = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE, maxZ = -Double.MAX_VALUE;
        for (AABB b : boxes) {
            minX = Math.min(minX, b.f_82288_); minY = Math.min(minY, b.f_82289_); minZ = Math.min(minZ, b.f_82290_);
            maxX = Math.max(maxX, b.f_82291_); maxY = Math.max(maxY, b.f_82292_); maxZ = Math.max(maxZ, b.f_82293_);
        }
        return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
    }
}
