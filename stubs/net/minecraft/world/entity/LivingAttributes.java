// Part of the Minecraft stand-in: the default attribute sets of the stand-in's entity types.
package net.minecraft.world.entity;

import dev.shadowsoffire.attributeslib.api.ALObjects;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;

final class LivingAttributes {
    private LivingAttributes() {}

    static AttributeSupplier none() {
        return AttributeSupplier.builder().build();
    }

    private static AttributeSupplier.Builder living(double health, double speed) {
        return AttributeSupplier.builder()
                .add(Attributes.f_22276_, health).add(Attributes.f_22279_, speed)
                .add(Attributes.f_22284_).add(Attributes.f_22278_).add(Attributes.f_22277_, 16)
                .add(ForgeMod.ENTITY_GRAVITY.get()).add(ForgeMod.STEP_HEIGHT_ADDITION.get())
                .add(ALObjects.Attributes.ARMOR_PIERCE.get()).add(ALObjects.Attributes.ARROW_DAMAGE.get())
                .add(ALObjects.Attributes.ARROW_VELOCITY.get()).add(ALObjects.Attributes.CRIT_CHANCE.get())
                .add(ALObjects.Attributes.CRIT_DAMAGE.get()).add(ALObjects.Attributes.DODGE_CHANCE.get())
                .add(ALObjects.Attributes.DRAW_SPEED.get()).add(ALObjects.Attributes.MINING_SPEED.get());
    }

    static AttributeSupplier player() {
        return living(20, 0.1).add(Attributes.f_22281_, 1).add(Attributes.f_22283_, 4)
                .add(ForgeMod.BLOCK_REACH.get()).build();
    }

    /**
     * Follow range is 16 and armor 0 for every mob here; Minecraft gives zombies 35 follow range
     * and 2 armor, and endermen 64 follow range.
     */
    static AttributeSupplier mob(double health, double speed, double attack, double flying) {
        return living(health, speed).add(Attributes.f_22281_, attack).add(Attributes.f_22280_, flying).build();
    }
}
