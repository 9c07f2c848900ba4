/*
 * Watches the four movement keys at the end of each client tick and, when the same key is pressed
 * again within DOUBLE_TAP_TICKS ticks of its last press, sends a MasterNinjaDashC2S packet with
 * the matching direction to the server. The static tick counter, last-press ticks and previous key
 * states persist between calls, so a new press is found by comparing this tick's state with the
 * previous one.
 */
package net.mivitec.uniqueaccessories.client;

import net.mivitec.uniqueaccessories.network.MasterNinjaDashC2S;
import net.mivitec.uniqueaccessories.network.UANetwork;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class UAClientMasterNinjaDash {
    /**
     * The window includes its end: a press at tick 10 and another at tick 14 gives 14 - 10 = 4 and
     * dashes, but a second press at tick 15 does not.
     */
    private static final int DOUBLE_TAP_TICKS = 4;
    private static int tick = 0;
    /**
     * Starting at -1000 puts the first press of each key far outside the window, so it can never
     * dash.
     */
    private static int lastW = -1000, lastA = -1000, lastS = -1000, lastD = -1000;
    private static boolean prevW, prevA, prevS, prevD;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.m_91104_()) return;

        if (mc.f_91074_.m_36324_().m_38702_() < 7) {
            return;
        }

        // The counter only advances once the gates above pass, so ticks that return early do not
        // count toward the window.
        tick++;
        KeyMapping kW = mc.f_91066_.f_92085_;
        KeyMapping kA = mc.f_91066_.f_92086_;
        KeyMapping kS = mc.f_91066_.f_92087_;
        KeyMapping kD = mc.f_91066_.f_92088_;

        boolean W = kW.m_90857_(), A = kA.m_90857_(), S = kS.m_90857_(), D = kD.m_90857_();

        // A second press of the same movement key within the window triggers a dash
        if (W && !prevW) {
            if (tick - lastW <= DOUBLE_TAP_TICKS) UANetwork.CHANNEL.sendToServer(new MasterNinjaDashC2S(MasterNinjaDashC2S.Dir.FORWARD));
            // The press is recorded even when a dash fires, so taps at ticks 10, 13 and 16 dash
            // twice.
            lastW = tick;
        }
        if (A && !prevA) {
            if (tick - lastA <= DOUBLE_TAP_TICKS) UANetwork.CHANNEL.sendToServer(new MasterNinjaDashC2S(MasterNinjaDashC2S.Dir.LEFT));
            lastA = tick;
        }
        if (S && !prevS) {
            if (tick - lastS <= DOUBLE_TAP_TICKS) UANetwork.CHANNEL.sendToServer(new MasterNinjaDashC2S(MasterNinjaDashC2S.Dir.BACK));
            lastS = tick;
        }
        if (D && !prevD) {
            if (tick - lastD <= DOUBLE_TAP_TICKS) UANetwork.CHANNEL.sendToServer(new MasterNinjaDashC2S(MasterNinjaDashC2S.Dir.RIGHT));
            lastD = tick;
        }
        prevW = W; prevA = A; prevS = S; prevD = D;
    }
}
