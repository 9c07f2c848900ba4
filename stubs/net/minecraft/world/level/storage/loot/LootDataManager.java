// Stand-in for Minecraft's LootDataManager: the server's loaded loot tables (and here also Forge's global loot modifiers).
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.loot.IGlobalLootModifier;

public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();
    List<IGlobalLootModifier> globalLootModifiers = List.of();

    /** The table loaded under id; vanilla's tables aren't shipped, so others are empty (modifiers still apply). */
    public LootTable m_278676_(ResourceLocation id) { // getLootTable
        return tables.getOrDefault(id, new LootTable(id, List.of()));
    }

    public void addTable(LootTable table) { tables.put(table.getLootTableId(), table); }

    /** The modifiers every top-level roll passes through, in order. */
    public void setGlobalLootModifiers(List<IGlobalLootModifier> modifiers) { globalLootModifiers = List.copyOf(modifiers); }
}
