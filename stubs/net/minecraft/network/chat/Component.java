// Stand-in for Minecraft's Component: a chat/tooltip text, literal or translatable.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, new Object[0]); } // literal

    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, new Object[0]); } // translatable

    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args.clone()); } // translatable with args

    /** The plain text, translations resolved through Language. */
    String getString();

    MutableComponent m_6881_(); // copy
}
