// Stand-in for Forge's ItemHandlerHelper: gives an item to a player, dropping what does not fit.
package net.minecraftforge.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class ItemHandlerHelper {
    public static void giveItemToPlayer(Player player, ItemStack stack) {
        // Skips Forge's pickup sound.
        player.m_150109_().m_36054_(stack); // getInventory().add: shrinks stack by what it took
        if (!stack.m_41619_()) player.m_36176_(stack, false); // isEmpty; drop the rest
    }
}
