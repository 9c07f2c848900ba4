// Stand-in for Minecraft's FoodData: food level, saturation and exhaustion.
package net.minecraft.world.food;

import net.minecraft.world.entity.player.Player;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;

    public int m_38702_() { return foodLevel; } // getFoodLevel

    public void m_38705_(int level) { foodLevel = level; } // setFoodLevel

    public float m_38722_() { return saturationLevel; } // getSaturationLevel

    public void m_38717_(float saturation) { saturationLevel = saturation; } // setSaturation

    public void m_38707_(int food, float saturationModifier) { // eat
        foodLevel = Math.min(food + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + food * saturationModifier * 2.0F, foodLevel);
    }

    public void m_38703_(float exhaustion) { // addExhaustion
        exhaustionLevel = Math.min(exhaustionLevel + exhaustion, 40.0F);
    }

    public float exhaustion() { return exhaustionLevel; }

    /** Each tick: exhaustion above 4 uses up saturation, then food. */
    public void m_38710_(Player player) { // tick
        // Unlike Minecraft, food never heals or starves here.
        if (exhaustionLevel > 4.0F) {
            exhaustionLevel -= 4.0F;
            if (saturationLevel > 0.0F) saturationLevel = Math.max(saturationLevel - 1.0F, 0.0F);
            else foodLevel = Math.max(foodLevel - 1, 0);
        }
    }
}
