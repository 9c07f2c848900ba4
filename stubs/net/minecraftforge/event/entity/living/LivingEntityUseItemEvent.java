// Stand-in for Forge's LivingEntityUseItemEvent: events while a living entity uses an item (Start, Tick, Stop, Finish).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;

public class LivingEntityUseItemEvent extends LivingEvent {
    private final ItemStack item;
    private int duration; // remaining use ticks

    public LivingEntityUseItemEvent(LivingEntity entity, ItemStack item, int duration) {
        super(entity);
        this.item = item;
        this.duration = duration;
    }

    public ItemStack getItem() { return item; }

    public int getDuration() { return duration; }

    public void setDuration(int duration) { this.duration = duration; }

    /** Use begins; canceling stops it, the duration may be changed. */
    @Cancelable
    public static class Start extends LivingEntityUseItemEvent {
        public Start(LivingEntity entity, ItemStack item, int duration) { super(entity, item, duration); }
    }

    /** Each use tick; canceling stops using, the remaining duration may be changed. */
    @Cancelable
    public static class Tick extends LivingEntityUseItemEvent {
        public Tick(LivingEntity entity, ItemStack item, int duration) { super(entity, item, duration); }
    }

    /** Use released early; canceling skips the item's release action. */
    @Cancelable
    public static class Stop extends LivingEntityUseItemEvent {
        public Stop(LivingEntity entity, ItemStack item, int duration) { super(entity, item, duration); }
    }

    public static class Finish extends LivingEntityUseItemEvent {
        public Finish(LivingEntity entity, ItemStack item, int duration) { super(entity, item, duration); }
    }
}
