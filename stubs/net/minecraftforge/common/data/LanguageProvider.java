// Stand-in for Forge's LanguageProvider: a data generator of one locale's lang file; it generates nothing here.
package net.minecraftforge.common.data;

import net.minecraft.data.PackOutput;

public abstract class LanguageProvider {
    public LanguageProvider(PackOutput output, String modid, String locale) {}

    protected abstract void addTranslations();
}
