// Stand-in for Minecraft's client: the local player and level, options with key mappings, the screen,
// the integrated server, queued tasks and the client tick.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;

    @Nullable public ClientLevel f_91073_; // level
    @Nullable public LocalPlayer f_91074_; // player
    @Nullable public Screen f_91080_; // screen
    public final Options f_91066_ = new Options(); // options
    @Nullable private IntegratedServer singleplayerServer;
    @Nullable private ClientPacketListener connection;
    private int rightClickDelay;
    private boolean pause;
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() { return instance; } // getInstance

    public boolean m_91091_() { return singleplayerServer != null; } // hasSingleplayerServer

    @Nullable
    public IntegratedServer m_91092_() { return singleplayerServer; } // getSingleplayerServer

    @Nullable
    public ClientPacketListener m_91403_() { return connection; } // getConnection

    public boolean m_91104_() { return pause; } // isPaused

    public void m_91152_(@Nullable Screen screen) { this.f_91080_ = screen; } // setScreen

    /**
     * Always queues until the end of a tick, unlike Minecraft, which runs the task at once on its
     * own thread outside a task.
     */
    public void execute(Runnable task) { tasks.add(task); }

    /** Joins a world: the level and player, the connection, and the integrated server when it is singleplayer. */
    public void joinWorld(ClientLevel level, LocalPlayer player, @Nullable IntegratedServer server) {
        this.f_91073_ = level;
        this.f_91074_ = player;
        this.singleplayerServer = server;
        this.connection = new ClientPacketListener();
        level.m_7967_(player);
    }

    /** Leaves the world (back to the title screen). */
    public void leaveWorld() {
        this.f_91073_ = null;
        this.f_91074_ = null;
        this.singleplayerServer = null;
        this.connection = null;
    }

    /** One client tick: START, the right-click delay, the client level, END, then queued tasks. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (rightClickDelay > 0) rightClickDelay--;
        if (f_91073_ != null && !pause) f_91073_.tickLevel();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        // Tasks run after END here, while Minecraft runs its queued tasks before the ticks of each
        // frame.
        runTasks();
    }

    public void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }

    /** The use key places the held block at a position: the right-click delay starts at 4 ticks, then the block is placed. */
    public InteractionResult startUseItem(InteractionHand hand, BlockPos pos) {
        rightClickDelay = 4;
        if (f_91074_ == null || !(f_91074_.m_21120_(hand).m_41720_() instanceof BlockItem block)) return InteractionResult.PASS;
        return block.place(new BlockPlaceContext(f_91073_, f_91074_, hand, f_91074_.m_21120_(hand), pos));
    }

    public int rightClickDelay() { return rightClickDelay; }
}
