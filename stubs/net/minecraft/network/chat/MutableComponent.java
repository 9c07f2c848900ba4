// Stand-in for Minecraft's MutableComponent: a Component whose style can be changed (no renderer here, so style isn't kept).
package net.minecraft.network.chat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private static final Pattern PLACEHOLDER = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");

    private final String literal; // null for a translatable text
    private final String key;
    private final Object[] args;

    MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /**
     * Ignores the format; Minecraft's withStyle applies it to the style.
     */
    public MutableComponent m_130940_(ChatFormatting format) { return this; } // withStyle

    @Override
    public MutableComponent m_6881_() { return new MutableComponent(literal, key, args); } // copy

    /** %s takes the next argument, %2$s a numbered one, %% is a percent sign. */
    @Override
    public String getString() {
        if (literal != null) return literal;
        Matcher m = PLACEHOLDER.matcher(Language.getInstance().getOrDefault(key));
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String replacement = m.group();
            if (m.group(2).equals("%")) {
                replacement = "%";
            } else {
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                if (index >= 0 && index < args.length) replacement = args[index] instanceof Component c ? c.getString() : String.valueOf(args[index]);
            }
            m.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(out);
        return out.toString();
    }

    @Override
    public String toString() { return getString(); }
}
