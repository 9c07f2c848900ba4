// Stand-in for Minecraft's MinecraftServer: one level, the player list, queued tasks and the tick loop
// (server tick events around the level's tick).
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final ServerLevel level;
    private final PlayerList playerList = new PlayerList(this);
    private final LootDataManager lootData = new LootDataManager();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private int tickCount;

    public MinecraftServer(long seed) {
        this.level = new ServerLevel(this, seed);
    }

    public ServerLevel m_129783_() { return level; } // overworld

    public PlayerList m_6846_() { return playerList; } // getPlayerList

    public LootDataManager m_278653_() { return lootData; } // getLootData

    /**
     * Always queues; Minecraft's execute runs the task at once on the server thread.
     */
    public void execute(Runnable task) { tasks.add(task); }

    /** One server tick: START, the level with its entities and players, END, then the queued tasks. */
    public void tickServer() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
        level.tickLevel();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        runTasks();
    }

    public void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }
}
