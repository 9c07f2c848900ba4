// Stand-in for Minecraft's KeyMapping: a key that a run can press and release.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private boolean down;

    public KeyMapping(String name) {
        this.name = name;
    }

    public boolean m_90857_() { return down; } // isDown

    public void m_7249_(boolean down) { this.down = down; } // setDown
}
