/*
 * Declares every item the mod adds, each as a lazily built entry in one deferred item register.
 * Each field passes an id and a supplier through reg, which only queues the supplier. The item
 * object is constructed later, when the registry event fires after register has attached ITEMS to
 * the mod event bus. Other code, such as the creative tab, reads items through get() on these
 * fields, which only returns a value after that event. All entries but one wrap a dedicated item
 * class with a rarity; the other is a plain Item.
 */
package net.mivitec.uniqueaccessories.registry;

import java.util.function.Supplier;

import net.mivitec.uniqueaccessories.item.AccessoryBoxItem;
import net.mivitec.uniqueaccessories.item.AllPurposeSeasoningItem;
import net.mivitec.uniqueaccessories.item.AmplifierStoneItem;
import net.mivitec.uniqueaccessories.item.AncientChiselItem;
import net.mivitec.uniqueaccessories.item.AnkletOfFortuneItem;
import net.mivitec.uniqueaccessories.item.BlackBeltItem;
import net.mivitec.uniqueaccessories.item.BladeShoesItem;
import net.mivitec.uniqueaccessories.item.BloodyKnifeItem;
import net.mivitec.uniqueaccessories.item.BurningSoulItem;
import net.mivitec.uniqueaccessories.item.ChampionshipBeltItem;
import net.mivitec.uniqueaccessories.item.CursedDollItem;
import net.mivitec.uniqueaccessories.item.DevilsEyeballItem;
import net.mivitec.uniqueaccessories.item.DurableSpringItem;
import net.mivitec.uniqueaccessories.item.EnderLensItem;
import net.mivitec.uniqueaccessories.item.ExplosiveShoesItem;
import net.mivitec.uniqueaccessories.item.FossilSharkTeethItem;
import net.mivitec.uniqueaccessories.item.GoldenEggCharmItem;
import net.mivitec.uniqueaccessories.item.HeroEmblemItem;
import net.mivitec.uniqueaccessories.item.LargePaddleItem;
import net.mivitec.uniqueaccessories.item.LifeJacketBeltItem;
import net.mivitec.uniqueaccessories.item.MagickQuiverItem;
import net.mivitec.uniqueaccessories.item.MasterNinjaTabiItem;
import net.mivitec.uniqueaccessories.item.MoonStoneItem;
import net.mivitec.uniqueaccessories.item.NinjutsuManualItem;
import net.mivitec.uniqueaccessories.item.PowerCrystalItem;
import net.mivitec.uniqueaccessories.item.RocketShoesItem;
import net.mivitec.uniqueaccessories.item.RoseOfTemptationItem;
import net.mivitec.uniqueaccessories.item.RoyalHoneycombItem;
import net.mivitec.uniqueaccessories.item.RustyGuillotineBladeItem;
import net.mivitec.uniqueaccessories.item.SharpFishingHookItem;
import net.mivitec.uniqueaccessories.item.ShinyStoneItem;
import net.mivitec.uniqueaccessories.item.SilverCatTailItem;
import net.mivitec.uniqueaccessories.item.SmallPropulsionDeviceItem;
import net.mivitec.uniqueaccessories.item.SnowGolemDollItem;
import net.mivitec.uniqueaccessories.item.SoulGemItem;
import net.mivitec.uniqueaccessories.item.StarvedWolfSkullItem;
import net.mivitec.uniqueaccessories.item.StillBeatingHeartItem;
import net.mivitec.uniqueaccessories.item.StrongStickySlimeBallItem;
import net.mivitec.uniqueaccessories.item.SunStoneItem;
import net.mivitec.uniqueaccessories.item.SupremeMeatItem;
import net.mivitec.uniqueaccessories.item.SurvivalBeltItem;
import net.mivitec.uniqueaccessories.item.SuspiciousMushroomItem;
import net.mivitec.uniqueaccessories.item.TabiItem;
import net.mivitec.uniqueaccessories.item.ToolBeltItem;
import net.mivitec.uniqueaccessories.item.WaistWarmerItem;
import net.mivitec.uniqueaccessories.item.WitheredHeartItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class UAItems {
    /**
     * Must stay above every reg call. Static fields initialise in textual order, so if ITEMS were
     * declared further down, reg would find it null and class loading would fail with a
     * NullPointerException.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "uniqueaccessories");
    
    /**
     * Thin wrapper that fixes the element type to Item. The id becomes the path under the
     * "uniqueaccessories" namespace, so "sun_stone" is registered as
     * "uniqueaccessories:sun_stone". Each id must be unique within ITEMS. The id is the name the
     * item is saved and looked up under, so changing one changes how existing data finds the item.
     */
    private static RegistryObject<Item> reg(String id, Supplier<Item> supplier) {
        return ITEMS.register(id, supplier);
    }
    
    /**
     * The entries from here down differ only in id, item class and the value set on a fresh
     * Properties. Six are EPIC: the sun stone, moon stone, hero emblem, burning soul, master ninja
     * tabi and ender lens. The others are RARE or UNCOMMON, except the golden egg entry.
     * Declaration order here has no effect on display order, which comes from UACreativeTab's
     * callback.
     */
    public static final RegistryObject<Item> CHAMPIONSHIP_BELT = reg("championship_belt", () -> new ChampionshipBeltItem(new Item.Properties().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> ROYAL_HONEYCOMB = reg("royal_honeycomb", () -> new RoyalHoneycombItem(new Item.Properties().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> GOLDEN_EGG_CHARM = reg("golden_egg_charm", () -> new GoldenEggCharmItem(new Item.Properties().m_41497_(Rarity.RARE)));
    /**
     * A plain Item with no dedicated class, given a different property with the value 64 instead
     * of a rarity, and not added to the creative tab. Its path "golden_egg" matches the entity id
     * in UAEntities, but the two live in separate registries, so they do not collide.
     */
    public static final RegistryObject<Item> GOLDEN_EGG_RENDER_ITEM = reg("golden_egg", () -> new Item(new Item.Properties().m_41487_(64)));
    public static final RegistryObject<Item> SNOW_GOLEM_DOLL = reg("snow_golem_doll", () -> new SnowGolemDollItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> STRONG_STICKY_SLIME_BALL = reg("strong_sticky_slime_ball", () -> new StrongStickySlimeBallItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> TOOL_BELT = reg("tool_belt", () -> new ToolBeltItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> ANCIENT_CHISEL = reg("ancient_chisel", () -> new AncientChiselItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> BLACK_BELT = reg("black_belt", () -> new BlackBeltItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> SHINY_STONE = reg("shiny_stone", () -> new ShinyStoneItem(new Item.Properties().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> LIFE_JACKET_BELT = reg("life_jacket_belt", () -> new LifeJacketBeltItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> SURVIVAL_BELT = reg("survival_belt", () -> new SurvivalBeltItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> STARVED_WOLF_SKULL = reg("starved_wolf_skull", () -> new StarvedWolfSkullItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> TABI = reg("tabi", () -> new TabiItem(new Item.Properties().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> CURSED_DOLL_HEAD = reg("cursed_doll_head", () -> new CursedDollItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> WITHERED_HEART = reg("withered_heart", () -> new WitheredHeartItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> MAGICK_QUIVER = reg("magick_quiver", () -> new MagickQuiverItem(new Item.Properties().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> SUPREME_MEAT = reg("supreme_meat", () -> new SupremeMeatItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> AMPLIFIER_STONE = reg("amplifier_stone", () -> new AmplifierStoneItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> SILVER_CAT_TAIL = reg("silver_cat_tail", () -> new SilverCatTailItem(new Item.Properties().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> SUN_STONE = reg("sun_stone", () -> new SunStoneItem(new Item.Properties().m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> MOON_STONE = reg("moon_stone", () -> new MoonStoneItem(new Item.Properties().m_41497_(Rarity.EPIC)));
    /**
     * The field name says teeth, but the registered id is "fossil_shark_tooth". The id, not the
     * field name, is what data and saved stacks refer to, so the two cannot be brought in line by
     * renaming only the id.
     */
    public static final RegistryObject<Item> FOSSIL_SHARK_TEETH = reg("fossil_shark_tooth", () -> new FossilSharkTeethItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> SOUL_GEM = reg("soul_gem", () -> new SoulGemItem(new Item.Properties().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> DEVILS_EYEBALL = reg("devils_eyeball", () -> new DevilsEyeballItem(new Item.Properties().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> WAIST_WARMER = reg("waist_warmer", () -> new WaistWarmerItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> SMALL_PROPULSION_DEVICE = reg("small_propulsion_device", () -> new SmallPropulsionDeviceItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    /**
     * Besides being an item, this entry supplies the creative tab's icon in UACreativeTab, so that
     * tab needs this item to be registered.
     */
    public static final RegistryObject<Item> ACCESSORY_BOX = reg("accessory_box", () -> new AccessoryBoxItem(new Item.Properties().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> SHARP_FISHING_HOOK = reg("sharp_fishing_hook", () -> new SharpFishingHookItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> ROCKET_SHOES = reg("rocket_shoes", () -> new RocketShoesItem(new Item.Properties().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> BLADE_SHOES = reg("blade_shoes", () -> new BladeShoesItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> DURABLE_SPRING = reg("durable_spring", () -> new DurableSpringItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> HERO_EMBLEM = reg("hero_emblem", () -> new HeroEmblemItem(new Item.Properties().m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> BURNING_SOUL = reg("burning_soul", () -> new BurningSoulItem(new Item.Properties().m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> ANKLET_OF_FORTUNE = reg("anklet_of_fortune", () -> new AnkletOfFortuneItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> ALL_PURPOSE_SEASONING = reg("all_purpose_seasoning", () -> new AllPurposeSeasoningItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> MASTER_NINJA_TABI = reg("master_ninja_tabi", () -> new MasterNinjaTabiItem(new Item.Properties().m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> SUSPICIOUS_MUSHROOM = reg("suspicious_mushroom", () -> new SuspiciousMushroomItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> NINJUTSU_MANUAL = reg("ninjutsu_manual", () -> new NinjutsuManualItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> BLOODY_KNIFE = reg("bloody_knife", () -> new BloodyKnifeItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> LARGE_PADDLE = reg("large_paddle", () -> new LargePaddleItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> STILL_BEATING_HEART = reg("still_beating_heart", () -> new StillBeatingHeartItem(new Item.Properties().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> ROSE_OF_TEMPTATION = reg("rose_of_temptation", () -> new RoseOfTemptationItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> POWER_CRYSTAL = reg("power_crystal", () -> new PowerCrystalItem(new Item.Properties().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> RUSTY_GUILLOTINE_BLADE = reg("rusty_guillotine_blade", () -> new RustyGuillotineBladeItem(new Item.Properties().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> ENDER_LENS = reg("ender_lens", () -> new EnderLensItem(new Item.Properties().m_41497_(Rarity.EPIC)));
    /**
     * Not added by UACreativeTab's contents callback. It is one of only two items in this class
     * left out of that callback; the golden egg entry is the other.
     */
    public static final RegistryObject<Item> EXPLOSIVE_SHOES = reg("explosive_shoes", () -> new ExplosiveShoesItem(new Item.Properties().m_41497_(Rarity.RARE)));
    
    /**
     * Must receive the mod event bus before registry events fire. Until then no item here exists,
     * and get() on any field has no value.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
