/*
 * On the client, at the end of each tick, lowers the Minecraft right-click delay to
 * PLACE_DELAY_TICKS through the MinecraftAccessor mixin. This happens only while the f_92095_ key
 * mapping is held, a BlockItem is in either hand (checked through m_21205_ and m_21206_) and
 * TOOL_BELT is equipped. Each condition returns early when it fails, so the delay is left alone
 * otherwise.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.mixin.MinecraftAccessor;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.BlockItem;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import net.mivitec.uniqueaccessories.util.UAEquipment;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ToolBeltClientEvents {
    /**
     * This is a cap rather than a fixed value: a delay of 4 becomes 2, while 2, 1 or 0 stay as
     * they are.
     */
    private static final int PLACE_DELAY_TICKS = 2;

    private ToolBeltClientEvents() {}

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        // Skips ticks when no player or no level is loaded, since the checks below use both.
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        if (!mc.f_91066_.f_92095_.m_90857_()) return;

        boolean holdingBlock =
                mc.f_91074_.m_21205_().m_41720_() instanceof BlockItem ||
                        mc.f_91074_.m_21206_().m_41720_() instanceof BlockItem;
        if (!holdingBlock) return;

        boolean equipped = UAEquipment.isEquipped(mc.f_91074_, UAItems.TOOL_BELT.get());
        if (!equipped) return;

        // Shorten the right-click cooldown so blocks are placed faster
        MinecraftAccessor acc = (MinecraftAccessor) mc;
        int cur = acc.getRightClickDelay();
        if (cur > PLACE_DELAY_TICKS) {
            acc.setRightClickDelay(PLACE_DELAY_TICKS);
        }
    }
}
