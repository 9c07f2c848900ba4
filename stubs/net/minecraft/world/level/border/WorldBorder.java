// Stand-in for Minecraft's WorldBorder: a square around the origin.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;

public class WorldBorder {
    /**
     * Minecraft's default size, with the centre fixed at the origin; nothing here changes either.
     */
    private double size = 59999968.0;

    public boolean m_61937_(BlockPos pos) { // isWithinBounds
        double half = size / 2;
        return pos.m_123341_() + 1 > -half && pos.m_123341_() < half && pos.m_123343_() + 1 > -half && pos.m_123343_() < half;
    }

    public boolean m_61935_(AABB box) { // isWithinBounds
        double half = size / 2;
        return box.f_82291_ > -half && box.f_82288_ < half && box.f_82293_ > -half && box.f_82290_ < half;
    }
}
