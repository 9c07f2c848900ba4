// Stand-in for Forge's PlayerEvent: base of events about a player, plus pickup, clone (respawn) and login/logout events.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
    public PlayerEvent(Player player) { super(player); }

    @Override
    public Player getEntity() { return (Player) super.getEntity(); }

    /** Fired after a player picked up an item entity. */
    public static class ItemPickupEvent extends PlayerEvent {
        /**
         * Entity and stack ignored; Forge keeps both.
         */
        public ItemPickupEvent(Player player, ItemEntity originalEntity, ItemStack stack) { super(player); }
    }

    /** A new player entity replaces an old one (respawn or return from the End); getEntity() is the new one. */
    public static class Clone extends PlayerEvent {
        private final Player original;

        /**
         * wasDeath ignored; Forge exposes isWasDeath().
         */
        public Clone(Player newPlayer, Player original, boolean wasDeath) {
            super(newPlayer);
            this.original = original;
        }

        public Player getOriginal() { return original; }
    }

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(Player player) { super(player); }
    }

    public static class PlayerLoggedOutEvent extends PlayerEvent {
        public PlayerLoggedOutEvent(Player player) { super(player); }
    }
}
