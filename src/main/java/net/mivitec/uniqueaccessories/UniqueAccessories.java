/*
 * Mod entry point that wires everything up when the mod is constructed. It registers the config,
 * initialises networking and the advancement trigger, and attaches the item, creative tab, entity,
 * loot-modifier and loot-condition registers to the mod event bus. Client setup runs only on the
 * client side.
 */
package net.mivitec.uniqueaccessories;

import net.mivitec.uniqueaccessories.advancement.UACriteria;
import net.mivitec.uniqueaccessories.client.ClientInit;
import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.loot.ConfigRandomChanceCondition;
import net.mivitec.uniqueaccessories.network.UANetwork;
import net.mivitec.uniqueaccessories.registry.UACreativeTab;
import net.mivitec.uniqueaccessories.registry.UAEntities;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.registry.UALootModifiers;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(UniqueAccessories.MOD_ID)
public class UniqueAccessories {
    public static final String MOD_ID = "uniqueaccessories";

    public UniqueAccessories() {
        UAConfig.register();

        IEventBus eventBus = FMLJavaModLoadingContext.get().getModEventBus();

        UANetwork.init();
        // UACriteria.init has an empty body; calling it loads the class so that its static trigger
        // registration runs during construction.
        UACriteria.init();
        UAItems.register(eventBus);
        UACreativeTab.register(eventBus);
        UAEntities.register(eventBus);
        UALootModifiers.GLM.register(eventBus);
        ConfigRandomChanceCondition.CONDITIONS.register(eventBus);

        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ClientInit::init);
    }
}
