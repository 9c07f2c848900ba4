/*
 * Registers a language data provider with no entries for the uniqueaccessories namespace, using
 * Locale.US in lower case, which gives the key en_us.
 */
package net.mivitec.uniqueaccessories.datagen.client;

import java.util.Locale;

import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.LanguageProvider;

public class ENUSLanguageProvider extends LanguageProvider {
    public ENUSLanguageProvider(PackOutput output){
        super(output, "uniqueaccessories", Locale.US.toString().toLowerCase());
    }
    @Override
    protected void addTranslations() {

    }
}
