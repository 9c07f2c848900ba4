// Stand-in for Minecraft's ThrownItemRenderer: renders a thrown projectile as its item (no drawing here).
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public class ThrownItemRenderer<T extends Entity> extends EntityRenderer<T> {
    public ThrownItemRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
