// Stand-in for Minecraft's Style: a text's colour and formats (immutable).
package net.minecraft.network.chat;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(null, EnumSet.noneOf(ChatFormatting.class));

    @Nullable
    private final ChatFormatting color;
    private final EnumSet<ChatFormatting> formats;

    private Style(@Nullable ChatFormatting color, EnumSet<ChatFormatting> formats) {
        this.color = color;
        this.formats = formats;
    }

    /** A colour replaces the colour, a format is added, RESET clears everything. */
    public Style applyFormat(ChatFormatting format) {
        if (format == ChatFormatting.RESET) return EMPTY;
        if (format.isColor()) return new Style(format, formats.clone());
        EnumSet<ChatFormatting> more = formats.clone();
        more.add(format);
        return new Style(color, more);
    }

    @Nullable
    public ChatFormatting getColor() { return color; }

    public Set<ChatFormatting> getFormats() { return Collections.unmodifiableSet(formats); }

    @Override
    public String toString() { return "Style{color=" + color + ", formats=" + formats + "}"; }
}
