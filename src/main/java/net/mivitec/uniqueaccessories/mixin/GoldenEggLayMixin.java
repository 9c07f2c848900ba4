/*
 * Changes the ItemLike argument of a call made inside Chicken.aiStep, letting
 * GoldenEggCharmReplace.chooseEgg pick what is dropped from the chicken and the default item.
 */
package net.mivitec.uniqueaccessories.mixin;

import net.mivitec.uniqueaccessories.loot.GoldenEggCharmReplace;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.level.ItemLike;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(Chicken.class)
public abstract class GoldenEggLayMixin {
    @ModifyArg(method = "aiStep", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/entity/animal/Chicken;m_19998_(Lnet/minecraft/world/level/ItemLike;)Lnet/minecraft/world/entity/item/ItemEntity;"))
    private ItemLike ua$layGoldenEgg(ItemLike egg) {
        // Every call matching this target within aiStep goes through chooseEgg, which receives
        // both the chicken and the item vanilla would pass.
        return GoldenEggCharmReplace.chooseEgg((Chicken) (Object) this, egg);
    }
}
