// Stand-in for Minecraft's Item: an item type with its properties (stack size, rarity, food, use time).
package net.minecraft.world.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    public static class Properties {
        int maxStackSize = 64;
        Rarity rarity = Rarity.COMMON;
        boolean fireResistant;
        int foodNutrition = -1;
        float foodSaturation;
        int useDuration;
        UseAnim useAnim = UseAnim.NONE;

        public Properties m_41487_(int size) { maxStackSize = size; return this; } // stacksTo
        public Properties m_41486_() { fireResistant = true; return this; } // fireResistant
        public Properties m_41497_(Rarity rarity) { this.rarity = rarity; return this; } // rarity

        /** Food: eaten over 32 ticks, restoring nutrition and saturation. */
        public Properties food(int nutrition, float saturation) {
            foodNutrition = nutrition;
            foodSaturation = saturation;
            return use(32, UseAnim.EAT);
        }

        public Properties use(int duration, UseAnim anim) { useDuration = duration; useAnim = anim; return this; }
    }

    @Override
    public Item m_5456_() { return this; } // asItem

    public int m_41459_() { return properties.maxStackSize; } // getMaxStackSize

    public Rarity m_41460_(ItemStack stack) { return properties.rarity; } // getRarity

    public boolean m_41472_() { return properties.foodNutrition >= 0; } // isEdible

    public int nutrition() { return properties.foodNutrition; }

    public float saturation() { return properties.foodSaturation; }

    public int m_8105_(ItemStack stack) { return properties.useDuration; } // getUseDuration

    public UseAnim m_6164_(ItemStack stack) { return properties.useAnim; } // getUseAnimation

    public boolean m_5561_(ItemStack stack) { return false; } // useOnRelease

    public ItemStack m_7968_() { return new ItemStack(this); } // getDefaultInstance

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { // use
        ItemStack held = player.m_21120_(hand);
        // Starts using any item with a use time and never checks hunger, unlike Minecraft, where
        // the base item starts only edible items and only when the player can eat.
        if (m_8105_(held) > 0) {
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(held);
        }
        return InteractionResultHolder.m_19098_(held);
    }

    /** Using the item has finished (food is eaten). */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) { // finishUsingItem
        // Only adds the food and shrinks the stack; Minecraft's eating also plays sounds, applies
        // food effects and counts a statistic.
        if (m_41472_() && entity instanceof Player player) {
            player.m_36324_().m_38707_(properties.foodNutrition, properties.foodSaturation);
            if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        }
        return stack;
    }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {} // appendHoverText

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.ITEMS.getKey(this));
    }
}
