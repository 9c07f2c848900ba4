// Stand-in for Minecraft's CampfireBlock: a block with a LIT property.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Entities inside take no fire damage here, unlike Minecraft's lit campfire.
 */
public class CampfireBlock extends Block {
    public static final BooleanProperty f_51227_ = BooleanProperty.m_61465_("lit"); // LIT

    public CampfireBlock(Properties properties) {
        super(properties);
        withProperty(f_51227_, true);
    }
}
