// Stand-in for Minecraft's BooleanProperty.
package net.minecraft.world.level.block.state.properties;

public final class BooleanProperty extends Property<Boolean> {
    private BooleanProperty(String name) {
        super(name);
    }

    /**
     * Unlike Minecraft, two made with one name aren't equal.
     */
    public static BooleanProperty m_61465_(String name) { return new BooleanProperty(name); } // create
}
