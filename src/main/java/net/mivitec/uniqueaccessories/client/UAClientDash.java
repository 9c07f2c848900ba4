/*
 * Detects, on the client, a double tap of a movement key while tabi or master ninja tabi are worn,
 * and sends a dash request to the server in that direction. At the end of each client tick, the
 * player must be alive, the game unpaused and no screen open. The player must also wear either
 * item and have at least the configured minimum food; otherwise all tap state is reset. A local
 * tick counter and the tick of each key's last press turn a second key-down within the configured
 * window into a dash message. When both items are worn, the master variant takes precedence.
 */
package net.mivitec.uniqueaccessories.client;

import net.mivitec.uniqueaccessories.UniqueAccessories;
import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.network.DashC2S;
import net.mivitec.uniqueaccessories.network.MasterNinjaDashC2S;
import net.mivitec.uniqueaccessories.network.UANetwork;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE, modid = UniqueAccessories.MOD_ID)
public class UAClientDash {
    /**
     * Counts only the ticks on which evaluation passed, and is reset to 0 whenever the conditions
     * fail.
     */
    private static int tick = 0;
    /**
     * -1000 marks that there has been no recent press, so the first tap after a reset never looks
     * like a double tap.
     */
    private static int lastW = -1000, lastA = -1000, lastS = -1000, lastD = -1000;
    /**
     * Key states from the previous evaluated tick, used so that a key is acted on only on the tick
     * it goes down.
     */
    private static boolean prevW, prevA, prevS, prevD;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent e) {
        if (e.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        if (!canEvaluate(mc)) {
            resetInput();
            return;
        }

        boolean masterNinja = UAEquipment.isEquipped(mc.f_91074_, UAItems.MASTER_NINJA_TABI.get());
        if (!masterNinja && !UAEquipment.isEquipped(mc.f_91074_, UAItems.TABI.get())) {
            resetInput();
            return;
        }

        int minimumFood = UAConfig.value(masterNinja
            ? UAConfig.COMMON.masterNinjaDashFoodMinimum
            : UAConfig.COMMON.tabiDashFoodMinimum, true);
        if (mc.f_91074_.m_36324_().m_38702_() < minimumFood) {
            resetInput();
            return;
        }

        int window = UAConfig.value(masterNinja ? UAConfig.COMMON.masterNinjaDoubleTapTicks
            : UAConfig.COMMON.tabiDoubleTapTicks, true);
        tick++;

        KeyMapping kW = mc.f_91066_.f_92085_, kA = mc.f_91066_.f_92086_, kS = mc.f_91066_.f_92087_, kD = mc.f_91066_.f_92088_;
        boolean W = kW.m_90857_(), A = kA.m_90857_(), S = kS.m_90857_(), D = kD.m_90857_();

        if (W && !prevW) {
            // With a window of 7, a press at tick 10 followed by another at tick 15 gives 5 <= 7
            // and sends a dash. Because lastW is updated in either case, a third press within the
            // window sends another dash.
            if (tick - lastW <= window) {
                sendDash(DashC2S.Dir.FORWARD, masterNinja);
            }
            lastW = tick;
        }
        if (A && !prevA) {
            if (tick - lastA <= window) {
                sendDash(DashC2S.Dir.LEFT, masterNinja);
            }
            lastA = tick;
        }
        if (S && !prevS) {
            if (tick - lastS <= window) {
                sendDash(DashC2S.Dir.BACK, masterNinja);
            }
            lastS = tick;
        }
        if (D && !prevD) {
            if (tick - lastD <= window) {
                sendDash(DashC2S.Dir.RIGHT, masterNinja);
            }
            lastD = tick;
        }

        prevW = W;
        prevA = A;
        prevS = S;
        prevD = D;
    }

    private static boolean canEvaluate(Minecraft mc) {
        return mc.f_91074_ != null && !mc.m_91104_() && mc.f_91080_ == null && mc.f_91074_.m_6084_();
    }

    private static void sendDash(DashC2S.Dir direction, boolean masterNinja) {
        Object message = masterNinja
            ? new MasterNinjaDashC2S(MasterNinjaDashC2S.Dir.valueOf(direction.name()))
            : new DashC2S(direction);
        UANetwork.CHANNEL.sendToServer(message);
    }

    private static void resetInput() {
        tick = 0;
        lastW = lastA = lastS = lastD = -1000;
        prevW = prevA = prevS = prevD = false;
    }
}
