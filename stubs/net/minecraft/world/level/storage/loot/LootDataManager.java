// Stand-in for Minecraft's LootDataManager: the server's loaded loot tables (and here also Forge's global loot modifiers).
package net.minecraft.world.level.storage.loot;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.loot.IGlobalLootModifier;

public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new LinkedHashMap<>();
    private List<IGlobalLootModifier> globalLootModifiers = List.of();

    /** The table loaded under {@code id}, or the empty table. */
    public LootTable m_278676_(ResourceLocation id) { // getLootTable
        return tables.getOrDefault(id, LootTable.f_79105_);
    }

    /** Adds (or replaces) a table under its own id. */
    public void addTable(LootTable table) {
        tables.put(table.getLootTableId(), table);
    }

    public Map<ResourceLocation, LootTable> getTables() {
        return Map.copyOf(tables);
    }

    /** The modifiers every top-level roll passes through, in order. */
    public void setGlobalLootModifiers(List<IGlobalLootModifier> modifiers) {
        this.globalLootModifiers = List.copyOf(modifiers);
    }

    public List<IGlobalLootModifier> getGlobalLootModifiers() {
        return globalLootModifiers;
    }

    it.unimi.dsi.fastutil.objects.ObjectArrayList<ItemStack> applyGlobalLootModifiers(it.unimi.dsi.fastutil.objects.ObjectArrayList<ItemStack> loot, LootContext context) {
        for (IGlobalLootModifier modifier : globalLootModifiers) loot = modifier.apply(loot, context);
        return loot;
    }
}
