// Stand-in for Minecraft's LootContextParamSets: the kinds of loot context in use.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public final class LootContextParamSets {
    public static final LootContextParamSet f_81416_ = // GIFT
            new LootContextParamSet(Set.of(LootContextParams.f_81460_, LootContextParams.f_81455_));
    public static final LootContextParamSet ADVANCEMENT_ENTITY = f_81416_; // same parameters: this entity and origin
}
