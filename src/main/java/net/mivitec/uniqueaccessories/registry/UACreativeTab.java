/*
 * Registers the mod's one creative-mode tab through a deferred register and fills it with
 * accessory items. The icon supplier, the title and the contents callback all read UAItems entries
 * through get() inside lambdas, so they only resolve after the item registry is populated. The
 * register method has to hand the tab register to the mod event bus, or the tab never exists.
 */
package net.mivitec.uniqueaccessories.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class UACreativeTab {
    /**
     * Tab entries are only queued here, under the "uniqueaccessories" namespace; the tab is built
     * when the bus fires the matching registry event, not when this class loads.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "uniqueaccessories");
    
    /**
     * The builder gets three things: a supplier of an Accessory Box stack, a translatable
     * component from the key "creativetab.unique_accessories_tab", and a callback that appends
     * items to the output it receives. Its last call finishes the tab. The builder chain runs
     * inside the register supplier, so nothing here touches UAItems at class load, when the items
     * do not exist yet.
     */
    public static final RegistryObject<CreativeModeTab> UNIQUE_ACCESSORIES_TAB =
            CREATIVE_MODE_TABS.register("unique_accessories_tab", () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(UAItems.ACCESSORY_BOX.get()))
                    .m_257941_(Component.m_237115_("creativetab.unique_accessories_tab"))
                    .m_257501_((pParameters, pOutput) -> {
                        
                        // Special Accessories
                        pOutput.m_246326_(UAItems.ACCESSORY_BOX.get());
                        // Items appear in the tab in the same order as these calls. UAItems has 47
                        // items, and this callback adds 45 of them, each once. The two it leaves
                        // out are GOLDEN_EGG_RENDER_ITEM and EXPLOSIVE_SHOES. A newly registered
                        // item only shows up here if a line is added for it.
                        pOutput.m_246326_(UAItems.SUN_STONE.get());
                        pOutput.m_246326_(UAItems.MOON_STONE.get());
                        pOutput.m_246326_(UAItems.HERO_EMBLEM.get());
                        pOutput.m_246326_(UAItems.BURNING_SOUL.get());
                        
                        // General Accessories
                        pOutput.m_246326_(UAItems.ENDER_LENS.get());
                        pOutput.m_246326_(UAItems.SHINY_STONE.get());
                        pOutput.m_246326_(UAItems.GOLDEN_EGG_CHARM.get());
                        pOutput.m_246326_(UAItems.ROYAL_HONEYCOMB.get());
                        pOutput.m_246326_(UAItems.RUSTY_GUILLOTINE_BLADE.get());
                        pOutput.m_246326_(UAItems.DEVILS_EYEBALL.get());
                        pOutput.m_246326_(UAItems.STILL_BEATING_HEART.get());
                        pOutput.m_246326_(UAItems.SOUL_GEM.get());
                        pOutput.m_246326_(UAItems.POWER_CRYSTAL.get());
                        pOutput.m_246326_(UAItems.MAGICK_QUIVER.get());
                        pOutput.m_246326_(UAItems.STRONG_STICKY_SLIME_BALL.get());
                        pOutput.m_246326_(UAItems.ROSE_OF_TEMPTATION.get());
                        pOutput.m_246326_(UAItems.SMALL_PROPULSION_DEVICE.get());
                        pOutput.m_246326_(UAItems.WITHERED_HEART.get());
                        pOutput.m_246326_(UAItems.STARVED_WOLF_SKULL.get());
                        pOutput.m_246326_(UAItems.FOSSIL_SHARK_TEETH.get());
                        pOutput.m_246326_(UAItems.AMPLIFIER_STONE.get());
                        
                        // Styles
                        pOutput.m_246326_(UAItems.NINJUTSU_MANUAL.get());
                        pOutput.m_246326_(UAItems.SHARP_FISHING_HOOK.get());
                        pOutput.m_246326_(UAItems.BLOODY_KNIFE.get());
                        pOutput.m_246326_(UAItems.LARGE_PADDLE.get());
                        pOutput.m_246326_(UAItems.ANCIENT_CHISEL.get());
                        pOutput.m_246326_(UAItems.SUPREME_MEAT.get());
                        pOutput.m_246326_(UAItems.ALL_PURPOSE_SEASONING.get());
                        pOutput.m_246326_(UAItems.SUSPICIOUS_MUSHROOM.get());
                        pOutput.m_246326_(UAItems.CURSED_DOLL_HEAD.get());
                        pOutput.m_246326_(UAItems.SNOW_GOLEM_DOLL.get());
                        pOutput.m_246326_(UAItems.CHAMPIONSHIP_BELT.get());
                        pOutput.m_246326_(UAItems.SILVER_CAT_TAIL.get());
                        pOutput.m_246326_(UAItems.SURVIVAL_BELT.get());
                        pOutput.m_246326_(UAItems.BLACK_BELT.get());
                        pOutput.m_246326_(UAItems.TOOL_BELT.get());
                        pOutput.m_246326_(UAItems.LIFE_JACKET_BELT.get());
                        pOutput.m_246326_(UAItems.WAIST_WARMER.get());
                        pOutput.m_246326_(UAItems.MASTER_NINJA_TABI.get());
                        pOutput.m_246326_(UAItems.TABI.get());
                        pOutput.m_246326_(UAItems.ROCKET_SHOES.get());
                        pOutput.m_246326_(UAItems.BLADE_SHOES.get());
                        pOutput.m_246326_(UAItems.ANKLET_OF_FORTUNE.get());
                        pOutput.m_246326_(UAItems.DURABLE_SPRING.get());
                    })
                    .m_257652_());
    
    /**
     * Must be called with the mod event bus during mod construction. Without it the queued tab is
     * never registered, and UNIQUE_ACCESSORIES_TAB has no value to return.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
    
}
