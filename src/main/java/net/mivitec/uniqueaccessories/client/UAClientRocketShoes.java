/*
 * Tracks the jump key on the client for rocket shoes and tells the server whether thrust is
 * active. Thrust counts as pressed only when the game is unpaused, no screen is open, the player
 * is alive, jump is held and rocket shoes are equipped.
 */
package net.mivitec.uniqueaccessories.client;

import net.mivitec.uniqueaccessories.UniqueAccessories;
import net.mivitec.uniqueaccessories.network.RocketThrustC2S;
import net.mivitec.uniqueaccessories.network.UANetwork;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE, modid = UniqueAccessories.MOD_ID)
public class UAClientRocketShoes {
    private static boolean prevPressed = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        
        // With no player, the remembered state is cleared, so a pressed state after rejoining is
        // sent as a change.
        if (mc.f_91074_ == null) {
            prevPressed = false;
            return;
        }

        boolean pressed =
            !mc.m_91104_()
            && mc.f_91080_ == null
            && mc.f_91074_.m_6084_()
            && mc.f_91066_.f_92089_.m_90857_()
            && UAEquipment.isEquipped(mc.f_91074_, UAItems.ROCKET_SHOES.get());

        // While thrusting, resend every other tick so the server keeps the state alive
        if (pressed != prevPressed || (pressed && (mc.f_91074_.f_19797_ % 2 == 0))) {
            UANetwork.CHANNEL.sendToServer(new RocketThrustC2S(pressed));
        }
        // Releasing jump, or losing any other condition, sends a single false message on the
        // change and then stops sending.
        prevPressed = pressed;
    }
}
