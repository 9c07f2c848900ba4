/*
 * Registers the thrown-item renderer for the golden egg entity. This happens during the
 * client-only renderer registration event on the mod bus, so the entity is drawn using that
 * renderer.
 */
package net.mivitec.uniqueaccessories.client;

import net.mivitec.uniqueaccessories.UniqueAccessories;
import net.mivitec.uniqueaccessories.registry.UAEntities;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD, modid = UniqueAccessories.MOD_ID)
public class UAClient {
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(UAEntities.GOLDEN_EGG.get(), ThrownItemRenderer::new);
    }
}
