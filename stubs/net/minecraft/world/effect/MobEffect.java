// Stand-in for Minecraft's MobEffect: a kind of status effect with a category and a colour.
package net.minecraft.world.effect;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;
    private final String descriptionId;

    public MobEffect(MobEffectCategory category, int color, String descriptionId) {
        this.category = category;
        this.color = color;
        this.descriptionId = descriptionId;
    }

    public MobEffectCategory m_19483_() { return category; } // getCategory

    public int getColor() {
        return color;
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    @Override
    public String toString() {
        return descriptionId;
    }
}
