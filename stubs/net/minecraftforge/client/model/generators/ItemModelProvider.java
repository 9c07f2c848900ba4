// Stand-in for Forge's ItemModelProvider: a data generator of item models; it generates nothing here.
package net.minecraftforge.client.model.generators;

import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class ItemModelProvider {
    public ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {}

    protected abstract void registerModels();
}
