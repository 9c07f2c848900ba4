// Stand-in for Minecraft's DeserializationContext: what a criterion is being read for (the advancement's id).
package net.minecraft.advancements.critereon;

import net.minecraft.resources.ResourceLocation;

public class DeserializationContext {
    private final ResourceLocation advancementId;

    public DeserializationContext(ResourceLocation advancementId) {
        this.advancementId = advancementId;
    }

    public ResourceLocation getAdvancementId() {
        return advancementId;
    }
}
