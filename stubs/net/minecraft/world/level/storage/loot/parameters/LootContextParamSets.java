// Stand-in for Minecraft's LootContextParamSets: the kinds of loot context in use.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public final class LootContextParamSets {
    private LootContextParamSets() {}

    // GIFT: something handed to an entity at a place (the accessory box opens with it).
    public static final LootContextParamSet f_81416_ = new LootContextParamSet(
            Set.of(LootContextParams.f_81460_, LootContextParams.f_81455_), Set.of());

    // ADVANCEMENT_ENTITY: a player tested by an advancement criterion.
    public static final LootContextParamSet ADVANCEMENT_ENTITY = new LootContextParamSet(
            Set.of(LootContextParams.f_81455_, LootContextParams.f_81460_), Set.of());
}
