// Stand-in for Minecraft's MobEffect: a kind of status effect with a category.
package net.minecraft.world.effect;

public class MobEffect {
    private final MobEffectCategory category;
    private final String descriptionId;

    MobEffect(MobEffectCategory category, String descriptionId) {
        this.category = category;
        this.descriptionId = descriptionId;
    }

    public MobEffectCategory m_19483_() { return category; } // getCategory

    @Override
    public String toString() { return descriptionId; }
}
