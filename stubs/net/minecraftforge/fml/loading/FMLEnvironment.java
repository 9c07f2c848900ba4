// Stand-in for FML's FMLEnvironment: the dist this game runs on (set by standin.ModLoader.load; null before).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
    public static Dist dist;
}
