// Stand-in for Minecraft's Component: a chat/tooltip text, literal or translatable, with a style.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237119_() { return MutableComponent.literal(""); } // empty

    static MutableComponent m_237113_(String text) { return MutableComponent.literal(text); } // literal

    static MutableComponent m_237115_(String key) { return MutableComponent.translatable(key, new Object[0]); } // translatable

    static MutableComponent m_237110_(String key, Object... args) { return MutableComponent.translatable(key, args); } // translatable with args

    /** The plain text, translations resolved through Language. */
    String getString();

    Style getStyle();

    MutableComponent m_6881_(); // copy
}
