// Stand-in for Minecraft's ItemEntity: an item stack lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    public static final EntityType<ItemEntity> TYPE = EntityType.Builder.<ItemEntity>m_20704_((type, level) -> null, net.minecraft.world.entity.MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("item");

    private final ItemStack item;
    private int pickupDelay;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(TYPE, level);
        this.item = item;
        m_6034_(x, y, z);
    }

    public ItemStack m_32055_() { return item; } // getItem

    public void m_32060_() { pickupDelay = 10; } // setDefaultPickUpDelay

    /** A player touches the item: once the pickup delay is over it goes into their inventory (Forge's ItemPickupEvent). */
    public void m_6123_(Player player) { // playerTouch
        // Forge's cancellable EntityItemPickupEvent is never posted here.
        if (m_9236_().f_46443_ || pickupDelay > 0 || item.m_41619_()) return;
        ItemStack picked = item.m_41777_();
        player.m_150109_().m_36054_(item);
        picked.m_41764_(picked.m_41613_() - item.m_41613_());
        if (picked.m_41619_()) return;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemPickupEvent(player, this, picked));
        if (item.m_41619_()) m_146870_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Unlike Minecraft, 32767 counts down too.
        if (pickupDelay > 0) pickupDelay--;
    }
}
