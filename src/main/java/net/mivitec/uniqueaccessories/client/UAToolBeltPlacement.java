/*
 * Runs after a block placement on the client and shortens the local player's right-click delay
 * when the tool belt is equipped.
 */
package net.mivitec.uniqueaccessories.client;

import net.mivitec.uniqueaccessories.mixin.MinecraftAccessor;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;

public final class UAToolBeltPlacement {
    private static final int PLACEMENT_DELAY_TICKS = 2;

    private UAToolBeltPlacement() {
    }

    public static void afterPlacement(BlockPlaceContext context, InteractionResult result) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Returns unless m_19077_ holds for the result, the level's f_46443_ is set, and the
        // placer is the local f_91074_ wearing the tool belt.
        if (!result.m_19077_()
                || !context.m_43725_().f_46443_
                || context.m_43723_() == null
                || context.m_43723_() != minecraft.f_91074_
                || !UAEquipment.isEquipped(minecraft.f_91074_, UAItems.TOOL_BELT.get())) {
            return;
        }

        // Shorten the right-click cooldown after placing a block with the tool belt equipped
        MinecraftAccessor accessor = (MinecraftAccessor) minecraft;
        // Math.min only ever lowers the delay: for example, 4 becomes 2 while 1 stays 1.
        accessor.setRightClickDelay(Math.min(accessor.getRightClickDelay(), PLACEMENT_DELAY_TICKS));
    }
}
