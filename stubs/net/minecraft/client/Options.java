// Stand-in for Minecraft's Options: the key mappings the mod reads.
package net.minecraft.client;

public class Options {
    public final KeyMapping f_92085_ = new KeyMapping("key.forward"); // keyUp
    public final KeyMapping f_92086_ = new KeyMapping("key.left"); // keyLeft
    public final KeyMapping f_92087_ = new KeyMapping("key.back"); // keyDown
    public final KeyMapping f_92088_ = new KeyMapping("key.right"); // keyRight
    public final KeyMapping f_92089_ = new KeyMapping("key.jump"); // keyJump
    public final KeyMapping f_92090_ = new KeyMapping("key.sneak"); // keyShift
    public final KeyMapping f_92095_ = new KeyMapping("key.use"); // keyUse
}
