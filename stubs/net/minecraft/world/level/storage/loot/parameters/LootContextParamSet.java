// Stand-in for Minecraft's LootContextParamSet: the parameters a kind of loot context requires.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public record LootContextParamSet(Set<LootContextParam<?>> required) {}
