// Stand-in for Minecraft's Screen: a titled screen; whether shift is held is the client's input state.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class Screen {
    private static boolean shiftDown;
    protected final Component f_96539_; // title

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /**
     * Reads the flag set by setShiftDown, unlike Minecraft, which polls the window's shift keys.
     */
    public static boolean m_96638_() { return shiftDown; } // hasShiftDown

    public static void setShiftDown(boolean down) { shiftDown = down; }
}
