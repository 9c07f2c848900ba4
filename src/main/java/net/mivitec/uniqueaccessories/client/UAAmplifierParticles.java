/*
 * Client-side animation of expanding particle rings for smoke-burst messages. start queues a Burst
 * for each received message. At the end of each client tick, one ring is drawn for every queued
 * burst; its radius grows with age, and the burst is dropped after four ticks. Queued bursts are
 * discarded whenever the client level changes, including to no level, so they never render in
 * another world.
 */
package net.mivitec.uniqueaccessories.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.mivitec.uniqueaccessories.UniqueAccessories;
import net.mivitec.uniqueaccessories.network.SmokeBurstS2C;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = UniqueAccessories.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class UAAmplifierParticles {
    private UAAmplifierParticles() { }

    private static final List<Burst> BURSTS = new ArrayList<>();
    /**
     * The level that the queued bursts belong to; it is compared by identity with the current
     * level to detect a world change.
     */
    private static ClientLevel currentLevel;

    private static final class Burst {
        private final SmokeBurstS2C origin;
        private int age;

        private Burst(SmokeBurstS2C origin) {
            this.origin = origin;
        }
    }
    
    public static void start(SmokeBurstS2C message) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level != currentLevel) {
            BURSTS.clear();
            currentLevel = level;
        }
        // Messages that arrive while no level is loaded are dropped rather than queued.
        if (level != null) BURSTS.add(new Burst(message));
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        if (level != currentLevel) {
            BURSTS.clear();
            currentLevel = level;
        }
        // While the game is paused, nothing is drawn and ages do not advance, so bursts resume
        // where they stopped.
        if (level == null || minecraft.m_91104_()) return;

        Iterator<Burst> iterator = BURSTS.iterator();
        while (iterator.hasNext()) {
            Burst burst = iterator.next();
            // The radius grows by 1.2 per tick from 0.8, so ages 0 to 3 give 0.8, 2.0, 3.2 and 4.4
            // blocks.
            double radius = 0.8 + 1.2 * burst.age;
            for (int i = 0; i < 32; i++) {
                double angle = Math.PI * 2.0 * i / 32.0;
                level.m_7106_(ParticleTypes.f_123796_,
                    burst.origin.x() + Math.cos(angle) * radius + level.f_46441_.m_188583_() * 0.05,
                    burst.origin.y() + 0.1 + level.f_46441_.m_188583_() * 0.02,
                    burst.origin.z() + Math.sin(angle) * radius + level.f_46441_.m_188583_() * 0.05,
                    0.0, 0.0, 0.0);
            }
            if (++burst.age >= 4) iterator.remove();
        }
    }
}
