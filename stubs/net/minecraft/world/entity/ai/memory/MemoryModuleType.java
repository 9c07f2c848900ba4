// Stand-in for Minecraft's MemoryModuleType: the memory keys the mod reads.
package net.minecraft.world.entity.ai.memory;

public final class MemoryModuleType<U> {
    public static final MemoryModuleType<Object> f_26370_ = new MemoryModuleType<>("walk_target"); // WALK_TARGET
    public static final MemoryModuleType<Object> f_26372_ = new MemoryModuleType<>("attack_target"); // ATTACK_TARGET
    public static final MemoryModuleType<Object> f_26334_ = new MemoryModuleType<>("angry_at"); // ANGRY_AT
    public static final MemoryModuleType<Object> f_26383_ = new MemoryModuleType<>("universal_anger"); // UNIVERSAL_ANGER
    public static final MemoryModuleType<Object> f_26336_ = new MemoryModuleType<>("admiring_item"); // ADMIRING_ITEM
    public static final MemoryModuleType<Object> f_26341_ = new MemoryModuleType<>("avoid_target"); // AVOID_TARGET

    private final String name;

    /**
     * Only a name is held: these types are neither registered nor given a codec, unlike
     * Minecraft's.
     */
    private MemoryModuleType(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }
}
