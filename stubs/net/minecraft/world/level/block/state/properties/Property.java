// Stand-in for Minecraft's block state Property: a named key of a block state.
package net.minecraft.world.level.block.state.properties;

/**
 * Equal only by identity; Minecraft's match by class and name.
 */
public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }
}
