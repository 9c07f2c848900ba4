// The stand-in host: boots the mod as Forge does (ModLoader), loads its configs and language, fires the setup
// events, runs a server (integrated on a client, dedicated on a server) and, on a client, the Minecraft client.
// One small programmatic API used by the launcher, the tests and any run.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.locale.Language;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.server.ServerLifecycleHooks;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.common.CuriosHost;

public final class Host {
    private static Host instance;

    public final Dist dist;
    public final ModLoader loader;
    public final MinecraftServer server;
    @Nullable public final Minecraft minecraft;
    public final Map<EntityType<?>, EntityRendererProvider<?>> renderers;
    public final List<Advancement> advancements;
    private final Map<UUID, AdvancementTracker> trackers = new HashMap<>();

    private Host(Dist dist, ModLoader loader, MinecraftServer server, @Nullable Minecraft minecraft,
            Map<EntityType<?>, EntityRendererProvider<?>> renderers, List<Advancement> advancements) {
        this.dist = dist;
        this.loader = loader;
        this.server = server;
        this.minecraft = minecraft;
        this.renderers = renderers;
        this.advancements = advancements;
    }

    /** Boots the mod once per JVM on the given dist, with the game directory holding config/. */
    public static synchronized Host boot(Dist dist, Path gameDir) {
        if (instance != null) {
            if (instance.dist != dist) throw new IllegalStateException("Already booted on " + instance.dist);
            return instance;
        }
        FMLPaths.setGameDir(gameDir);
        loadLanguage();
        CuriosHost.init();
        DataLoader data = new DataLoader();
        data.loadTags();
        data.loadCuriosSlots();
        Minecraft minecraft = dist == Dist.CLIENT ? new Minecraft() : null; // the client exists before mods load
        ModLoader loader = ModLoader.load(dist);
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, FMLPaths.CONFIGDIR.get());
        loader.postModBusEvent(new FMLCommonSetupEvent());
        Map<EntityType<?>, EntityRendererProvider<?>> renderers = Map.of();
        if (minecraft != null) {
            loader.postModBusEvent(new FMLClientSetupEvent());
            EntityRenderersEvent.RegisterRenderers event = new EntityRenderersEvent.RegisterRenderers();
            loader.postModBusEvent(event);
            renderers = Collections.unmodifiableMap(event.getRenderers());
        }
        for (CreativeModeTab tab : ForgeRegistry.of(net.minecraft.core.registries.Registries.f_279569_).getValues()) {
            tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(false));
        }
        MinecraftServer server = dist == Dist.CLIENT ? new IntegratedServer(0L) : new MinecraftServer(0L);
        data.loadLoot(server.m_278653_());
        layFloor(server.m_129783_());
        ServerLifecycleHooks.setCurrentServer(server);
        PacketDistributor.onlinePlayers = () -> server.m_6846_().m_11314_();
        EntityType.lootRoller = (entity, source) -> {
            ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
            // The source argument is ignored, so these parameters hold only the entity and its
            // position. Vanilla's entity loot parameter set also requires the damage source and
            // may carry the killer and the last attacking player, so pools conditioned on those
            // find none of them here.
            LootParams params = new LootParams.Builder((ServerLevel) entity.m_9236_())
                    .m_287286_(LootContextParams.f_81455_, entity).m_287286_(LootContextParams.f_81460_, entity.m_20182_())
                    .m_287235_(LootContextParamSets.f_81416_);
            return server.m_278653_().m_278676_(new ResourceLocation(type.m_135827_(), "entities/" + type.m_135815_())).m_287195_(params);
        };
        instance = new Host(dist, loader, server, minecraft, renderers, data.loadAdvancements());
        return instance;
    }

    public static Host get() { return instance; }

    /** A stone floor at y = 63 under x and z from -32 to 31, where runs stand and walk. */
    private static void layFloor(Level level) {
        for (int x = -32; x < 32; x++) {
            for (int z = -32; z < 32; z++) level.m_7731_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_(), 3);
        }
    }

    private static void loadLanguage() {
        try {
            for (URL url : Collections.list(Host.class.getClassLoader().getResources("assets/uniqueaccessories/lang/en_us.json"))) {
                try (InputStream in = url.openStream()) {
                    Language.load(in);
                }
            }
        } catch (IOException error) {
            throw new IllegalStateException("Cannot read the language files", error);
        }
    }

    public ServerLevel level() { return server.m_129783_(); }

    /** A player logs in. On a client the first player is the client's own: it gets a LocalPlayer in a ClientLevel. */
    public ServerPlayer addPlayer(String name) {
        ServerPlayer player = new ServerPlayer(level(), name);
        player.m_6034_(0.5, 64, 0.5);
        if (minecraft != null && minecraft.f_91074_ == null) {
            ClientLevel clientLevel = new ClientLevel(0L);
            layFloor(clientLevel);
            LocalPlayer local = new LocalPlayer(clientLevel, name);
            local.m_20084_(player.m_20148_());
            SimpleChannel.localClient = new SimpleChannel.LocalClient(player, minecraft::execute, server::execute);
            minecraft.joinWorld(clientLevel, local, (IntegratedServer) server);
            MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(local));
        }
        track(player);
        server.m_6846_().m_11261_(player);
        mirrorClient();
        return player;
    }

    private void track(ServerPlayer player) {
        AdvancementTracker tracker = new AdvancementTracker(player);
        tracker.track(advancements);
        trackers.put(player.m_20148_(), tracker);
    }

    public AdvancementTracker advancements(ServerPlayer player) { return trackers.get(player.m_20148_()); }

    /** A dead player comes back as a new player object (Forge's Clone event carries its data over). */
    public ServerPlayer respawn(ServerPlayer old) {
        ServerPlayer player = new ServerPlayer(level(), old.name());
        player.m_20084_(old.m_20148_());
        player.m_6034_(0.5, 64, 0.5);
        trackers.remove(old.m_20148_()).stop();
        track(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, true));
        server.m_6846_().respawn(old, player);
        if (SimpleChannel.localClient != null && SimpleChannel.localClient.serverPlayer() == old) {
            SimpleChannel.localClient = new SimpleChannel.LocalClient(player, minecraft::execute, server::execute);
        }
        return player;
    }

    /** A right-click with the item in hand: Forge's RightClickItem event, then the item's own use. */
    public InteractionResult useItem(ServerPlayer player, InteractionHand hand) {
        PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(player, hand);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        ItemStack stack = player.m_21120_(hand);
        if (player.m_36335_().m_41519_(stack.m_41720_())) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(player.m_9236_(), player, hand);
        player.m_21008_(hand, result.m_19095_().m_41619_() ? ItemStack.f_41583_ : result.m_19095_());
        return result.m_19089_();
    }

    /** A right-click on a block: Forge's RightClickBlock event, the block's own use, then placing the held block. */
    public InteractionResult useItemOn(ServerPlayer player, InteractionHand hand, BlockPos pos, Direction face) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, pos, face);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        BlockState state = level().m_8055_(pos);
        InteractionResult result = state.m_60734_().use(state, level(), pos, player, hand);
        // Only the block's own use and, failing that, placing a held BlockItem are tried. Vanilla
        // also lets a sneaking player skip the block's use, checks the item cooldown, and calls
        // the use-on-block of any other held item.
        if (result.m_19077_() || !(player.m_21120_(hand).m_41720_() instanceof BlockItem block)) return result;
        return block.place(new BlockPlaceContext(level(), player, hand, player.m_21120_(hand), pos.m_121945_(face)));
    }

    /** A player's melee attack: Forge's AttackEntityEvent, then the hit. */
    public void attack(ServerPlayer player, Entity target) {
        if (!MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player))) player.m_5706_(target);
    }

    /** The player sleeps until the morning and wakes up (Forge's PlayerWakeUpEvent). */
    public void sleepUntilMorning(ServerPlayer player) {
        level().setDayTime((level().m_46468_() / 24000L + 1) * 24000L);
        MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(player));
    }

    /** A wandering trader's trades are built: Forge's WandererTradesEvent fills the generic and rare lists. */
    public WandererTradesEvent wandererTrades() {
        WandererTradesEvent event = new WandererTradesEvent(new ArrayList<>(), new ArrayList<>());
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    /** The client leaves the world. */
    public void disconnectClient() {
        if (minecraft == null || minecraft.f_91074_ == null) return;
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(minecraft.f_91074_));
        ServerPlayer player = SimpleChannel.localClient.serverPlayer();
        SimpleChannel.localClient = null;
        minecraft.leaveWorld();
        server.m_6846_().m_11286_(player);
    }

    public <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T entity = type.m_20615_(level());
        entity.m_6034_(x, y, z);
        level().m_7967_(entity);
        return entity;
    }

    /** Puts the stack into the first empty slot of the given curios slot type; false when it does not fit. */
    public boolean equip(LivingEntity entity, String slot, ItemStack stack) {
        var stacks = CuriosApi.getCuriosInventory(entity).resolve().orElseThrow()
                .getStacksHandler(slot).orElseThrow().getStacks();
        for (int i = 0; i < stacks.getSlots(); i++) {
            if (stacks.getStackInSlot(i).m_41619_()) {
                boolean fits = stacks.insertItem(i, stack, false).m_41619_();
                mirrorClient();
                return fits;
            }
        }
        return false;
    }

    public List<SlotResult> equipped(LivingEntity entity) {
        return new ArrayList<>(CuriosApi.getCuriosInventory(entity).resolve().orElseThrow().findCurios(stack -> true));
    }

    /** Runs game ticks: the server, then (on a client) the client with its player mirroring the server player. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
            if (minecraft != null) {
                mirrorClient();
                minecraft.tick();
            }
        }
    }

    /** The client player mirrors its server player: position, motion, food, game mode and curios. */
    private void mirrorClient() {
        if (minecraft == null || minecraft.f_91074_ == null || SimpleChannel.localClient == null) return;
        ServerPlayer player = SimpleChannel.localClient.serverPlayer();
        LocalPlayer local = minecraft.f_91074_;
        local.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
        local.m_20256_(player.m_20184_());
        local.m_6853_(player.m_20096_());
        local.m_36324_().m_38705_(player.m_36324_().m_38702_());
        local.setGameMode(player.gameMode());
        minecraft.f_91073_.syncTime(level().m_46467_(), level().m_46468_());
        var serverCurios = CuriosApi.getCuriosInventory(player).resolve().orElseThrow();
        var clientCurios = CuriosApi.getCuriosInventory(local).resolve().orElseThrow();
        serverCurios.getCurios().forEach((id, handler) -> {
            var target = clientCurios.getStacksHandler(id).orElseThrow().getStacks();
            for (int i = 0; i < handler.getSlots(); i++) {
                ItemStack stack = handler.getStacks().getStackInSlot(i);
                if (!ItemStack.m_150942_(stack, target.getStackInSlot(i)) || stack.m_41613_() != target.getStackInSlot(i).m_41613_()) {
                    target.setStackInSlot(i, stack.m_41777_());
                }
            }
        });
    }
}
