// Stand-in for Forge's AttackEntityEvent: fired when a player attacks an entity; canceling stops the attack.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class AttackEntityEvent extends PlayerEvent {
    /**
     * Forge's event also carries the attacked target.
     */
    public AttackEntityEvent(Player player) { super(player); }
}
