/*
 * Registers the codecs for two global loot modifiers under the ids add_item and replace_item, so
 * loot modifier data can name them as "uniqueaccessories:add_item" and
 * "uniqueaccessories:replace_item".
 */
package net.mivitec.uniqueaccessories.registry;

import com.mojang.serialization.Codec;

import net.mivitec.uniqueaccessories.loot.AddItemModifier;
import net.mivitec.uniqueaccessories.loot.ReplaceItemModifier;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class UALootModifiers {
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> GLM =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS,
                    "uniqueaccessories");
    
    /**
     * The supplier returns the modifier class's existing static CODEC, so the registered entry and
     * the class share one codec instance.
     */
    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> ADD_ITEM =
            GLM.register("add_item", () -> AddItemModifier.CODEC);
    
    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> REPLACE_ITEM =
            GLM.register("replace_item", () -> ReplaceItemModifier.CODEC);
}
