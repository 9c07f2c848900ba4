/*
 * Registers a language data provider with no entries for the uniqueaccessories namespace, using
 * Locale.JAPAN in lower case, which gives the key ja_jp.
 */
package net.mivitec.uniqueaccessories.datagen.client;

import java.util.Locale;

import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.LanguageProvider;

public class JAJPLanguageProvider extends LanguageProvider {

    public JAJPLanguageProvider(PackOutput output){
        super(output, "uniqueaccessories", Locale.JAPAN.toString().toLowerCase());
    }
    @Override
    protected void addTranslations() {

    }
}
