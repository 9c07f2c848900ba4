/*
 * Speeds up item use for entities that have the power crystal equipped, by shortening the event's
 * remaining duration on each use tick. Fractional speed-up is banked in the entity's persistent
 * data under PROGRESS. onStart, onStop, onFinish and every tick that does not qualify remove that
 * key, so leftovers never carry into another use. isChargeable decides which stacks qualify.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.TridentItem;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "uniqueaccessories")
public final class PowerCrystalEvents {
    private static final String PROGRESS = "ua_crystal_charge_remainder";
    /**
     * Any stack matching this item tag passes isChargeable, whatever its switch case.
     */
    private static final TagKey<Item> CHARGE_ITEMS = TagKey.m_203882_(
            Registries.f_256913_, new ResourceLocation("uniqueaccessories", "power_crystal_charge_items"));

    private PowerCrystalEvents(){}

    public static boolean isChargeable(ItemStack s){
        // A stack failing m_41619_ or with a non-positive m_41779_ value never qualifies, tag or
        // not.
        if(s.m_41619_() || s.m_41779_()<=0) return false;
        if(s.m_204117_(CHARGE_ITEMS) || s.m_41781_()) return true;
        // Failing the tag and m_41781_ checks, only the BOW, CROSSBOW, SPEAR and NONE cases
        // qualify.
        return switch(s.m_41780_()){case BOW,CROSSBOW,SPEAR,NONE->true;default->false;};
    }

    @SubscribeEvent public static void onStart(LivingEntityUseItemEvent.Start e){
        e.getEntity().getPersistentData().m_128473_(PROGRESS);
    }

    @SubscribeEvent public static void onTick(LivingEntityUseItemEvent.Tick e){
        LivingEntity entity = e.getEntity();
        CompoundTag data = entity.getPersistentData();
        if(e.getDuration() <= 0 || !isChargeable(e.getItem()) || !UAEquipment.isEquipped(entity, UAItems.POWER_CRYSTAL.get())) {
            data.m_128473_(PROGRESS);
            return;
        }
        // Players using a ProjectileWeaponItem or TridentItem get no speed-up and lose banked
        // progress, even when isChargeable accepts the stack.
        if(entity instanceof Player && (e.getItem().m_41720_() instanceof ProjectileWeaponItem || e.getItem().m_41720_() instanceof TridentItem)) {
            data.m_128473_(PROGRESS);
            return;
        }
        // Fractional speed-up is carried over between ticks until it adds up to whole ticks
        double progress = data.m_128459_(PROGRESS) + UAConfig.value(UAConfig.COMMON.powerCrystalDrawSpeed, entity.m_9236_().f_46443_);
        // The 1.0E-9 nudge keeps float error from losing a whole tick: ten additions of 0.1 sum to
        // 0.9999999999999999, which the nudge floors to 1. With speed 0.4 the bank goes 0.4, 0.8,
        // then 1.2, giving 1 extra tick and keeping 0.2.
        int extraTicks = (int)Math.floor(progress+1.0E-9);
        data.m_128347_(PROGRESS, progress - extraTicks);
        // Clamped to at least 1, so a large extraTicks can shorten the remaining use but never
        // zero or negate it.
        e.setDuration(Math.max(1,e.getDuration()-extraTicks));
    }

    @SubscribeEvent public static void onStop(LivingEntityUseItemEvent.Stop e){
        e.getEntity().getPersistentData().m_128473_(PROGRESS);
    }
    @SubscribeEvent public static void onFinish(LivingEntityUseItemEvent.Finish e){
        e.getEntity().getPersistentData().m_128473_(PROGRESS);
    }
}
