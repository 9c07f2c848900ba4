// Stand-in for Minecraft's VoxelShape: a block's shape as a list of boxes (block-local unless moved).
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = boxes; }

    public boolean m_83281_() { return boxes.isEmpty(); } // isEmpty

    public VoxelShape m_83216_(double x, double y, double z) { // move
        return new VoxelShape(boxes.stream().map(box -> box.m_82383_(new Vec3(x, y, z))).toList());
    }

    public List<AABB> m_83299_() { return boxes; } // toAabbs

    public AABB m_83215_() { // bounds (of a non-empty shape)
        // An empty shape throws IndexOutOfBoundsException here, where Minecraft throws
        // UnsupportedOperationException.
        AABB b = boxes.get(0);
        for (AABB o : boxes) {
            b = new AABB(Math.min(b.f_82288_, o.f_82288_), Math.min(b.f_82289_, o.f_82289_), Math.min(b.f_82290_, o.f_82290_),
                    Math.max(b.f_82291_, o.f_82291_), Math.max(b.f_82292_, o.f_82292_), Math.max(b.f_82293_, o.f_82293_));
        }
        return b;
    }
}
