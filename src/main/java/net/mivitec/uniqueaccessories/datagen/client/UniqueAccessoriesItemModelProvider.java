/*
 * Registers an item model generator for the "uniqueaccessories" namespace whose registerModels
 * step adds nothing, so running it produces no item models.
 */
package net.mivitec.uniqueaccessories.datagen.client;

import net.minecraft.data.PackOutput;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

public class UniqueAccessoriesItemModelProvider extends ItemModelProvider {

    public UniqueAccessoriesItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, "uniqueaccessories", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        // no-op
    }
}
