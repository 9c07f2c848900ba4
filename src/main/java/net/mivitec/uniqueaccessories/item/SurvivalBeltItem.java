/*
 * Gives the wearer a step-height bonus while in the belt slot and, on the server, heals them
 * slowly once they have stood still long enough near a heat block. Idle state lives in the
 * entity's persistent data as a last-active game time plus the position it was measured from; any
 * move past the thresholds resets it. The nearest heat block is cached there as a packed position
 * and rechecked each tick, so the cube scan runs only when the cache misses. Leaving heat range or
 * unequipping clears this state.
 */
package net.mivitec.uniqueaccessories.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeMod;

import top.theillusivec4.curios.api.SlotContext;

/**
 * Đai sinh tồn — tăng độ cao bước (ForgeMod.STEP_HEIGHT_ADDITION) + hồi máu chậm khi đứng yên cạnh nguồn nhiệt
 * (xem isHeatBlock) trong bán kính 'survivalBeltHeatRadius'.
 */
public class SurvivalBeltItem extends UAUniqueCurioItem {

    /**
     * Game time of the last detected move, stored as a long in entity persistent data; the three
     * keys below hold the position it was measured from, and resetIdle removes all four.
     */
    private static final String TAG_LAST_ACTIVE = "ua_sv_belt_last_active";
    private static final String TAG_LAST_X = "ua_sv_belt_last_x";
    private static final String TAG_LAST_Y = "ua_sv_belt_last_y";
    private static final String TAG_LAST_Z = "ua_sv_belt_last_z";

    public SurvivalBeltItem(Item.Properties props) {
        super(props);
    }

    @Override
    protected String targetSlotId(ItemStack stack) {
        return "belt";
    }

    @Override
    protected Multimap<Attribute, AttributeModifier> accessoryModifiers(SlotContext context, UUID uuid, ItemStack stack) {
        // Other slots get an empty multimap, so the modifier applies only in the belt slot; the
        // config value is read when the base class rebuilds its cached modifiers.
        if (!"belt".equals(context.identifier())) return ImmutableMultimap.of();
        return ImmutableMultimap.<Attribute, AttributeModifier>builder()
                .put(ForgeMod.STEP_HEIGHT_ADDITION.get(),
                        new AttributeModifier(uuid, "ua.survival_belt.step_height_add", UAConfig.COMMON.survivalBeltStepHeight.get(), AttributeModifier.Operation.ADDITION))
                .build();
    }

    @Override
    protected void accessoryTick(SlotContext context, ItemStack stack) {
        if (!"belt".equals(context.identifier())) return;
        LivingEntity e = context.entity();
        Level level = e.m_9236_();
        // Idle tracking and healing run only on the server side.
        if (level.f_46443_) return;

        // Chỉ hồi máu khi có nguồn nhiệt ở gần; rời xa thì đặt lại bộ đếm đứng yên.
        if (!hasHeatNearbyCached(level, e)) {
            // Leaving heat range wipes the idle state, so coming back restarts the idle wait from
            // zero.
            resetIdle(e);
            return;
        }

        long now = level.m_46467_();
        CompoundTag pd = e.getPersistentData();
        // The first tick near heat seeds time and position, so idle counts from now and this tick
        // never counts as a move.
        if (!pd.m_128441_(TAG_LAST_ACTIVE)) pd.m_128356_(TAG_LAST_ACTIVE, now);
        if (!pd.m_128441_(TAG_LAST_X)) {
            pd.m_128347_(TAG_LAST_X, e.m_20185_());
            pd.m_128347_(TAG_LAST_Y, e.m_20186_());
            pd.m_128347_(TAG_LAST_Z, e.m_20189_());
        }

        double lx = pd.m_128459_(TAG_LAST_X);
        double ly = pd.m_128459_(TAG_LAST_Y);
        double lz = pd.m_128459_(TAG_LAST_Z);
        double dx = e.m_20185_() - lx, dy = e.m_20186_() - ly, dz = e.m_20189_() - lz;
        // Horizontal movement is compared squared, so 0.0009 means 0.03 blocks; a drift of 0.02 on
        // both x and z gives 0.0008 and is not a move, while a vertical change over 0.05 is.
        boolean moved = dx * dx + dz * dz > 0.0009 || Math.abs(dy) > 0.05;

        if (moved) {
            // The anchor moves only when a move is detected, so slow drift builds up against the
            // old anchor until it crosses a threshold.
            pd.m_128356_(TAG_LAST_ACTIVE, now);
            pd.m_128347_(TAG_LAST_X, e.m_20185_());
            pd.m_128347_(TAG_LAST_Y, e.m_20186_());
            pd.m_128347_(TAG_LAST_Z, e.m_20189_());
            return;
        }

        // With an idle setting of 100, last active at 1000 and now at 1099, idle is 99 and the
        // method returns without healing.
        long idle = now - pd.m_128454_(TAG_LAST_ACTIVE);
        if (idle < UAConfig.COMMON.survivalBeltIdleTicks.get()) return;

        // Heals fire on game ticks that are multiples of the interval, not on intervals counted
        // from when idling began, so the first heal can come anywhere within one interval after
        // the idle wait ends.
        if (now % UAConfig.COMMON.survivalBeltHealInterval.get() == 0 && e.m_21223_() < e.m_21233_()) {
            e.m_5634_(UAConfig.COMMON.survivalBeltHealAmount.get().floatValue());
        }
    }

    private static void resetIdle(LivingEntity e) {
        CompoundTag pd = e.getPersistentData();
        pd.m_128473_(TAG_LAST_ACTIVE);
        pd.m_128473_(TAG_LAST_X);
        pd.m_128473_(TAG_LAST_Y);
        pd.m_128473_(TAG_LAST_Z);
    }

    @Override
    protected void accessoryUnequip(SlotContext context, ItemStack newStack, ItemStack stack) {
        // The cached heat position is cleared as well, so the next wear starts with a fresh scan.
        resetIdle(context.entity());
        CompoundTag pd = context.entity().getPersistentData();
        pd.m_128473_("ua_sv_heat_checked");
        pd.m_128473_("ua_sv_heat_present");
        pd.m_128473_("ua_sv_heat_position");
        pd.m_128473_("ua_sv_heat_radius");
        pd.m_128473_("ua_sv_heat_source");
    }

    /**
     * A cached source is reused while it stays within r on every axis of the wearer's block
     * position and is still a heat block; otherwise a full scan runs and its result replaces or
     * removes the cache.
     */
    private static boolean hasHeatNearbyCached(Level level, LivingEntity entity) {
        CompoundTag pd = entity.getPersistentData();
        BlockPos pos = entity.m_20183_();
        int r = UAConfig.COMMON.survivalBeltHeatRadius.get();
        if (pd.m_128441_("ua_sv_heat_source")) {
            BlockPos cached = BlockPos.m_122022_(pd.m_128454_("ua_sv_heat_source"));
            if (Math.abs(cached.m_123341_() - pos.m_123341_()) <= r
                    && Math.abs(cached.m_123342_() - pos.m_123342_()) <= r
                    && Math.abs(cached.m_123343_() - pos.m_123343_()) <= r
                    && isHeatBlock(level.m_8055_(cached))) {
                return true;
            }
        }

        // The scan reads (2r+1)^3 blocks, for example 343 when r is 3.
        BlockPos found = findHeatNearby(level, pos, r);
        if (found == null) pd.m_128473_("ua_sv_heat_source");
        else pd.m_128356_("ua_sv_heat_source", found.m_121878_());
        return found != null;
    }

    /**
     * Walks x, then y, then z from -r to r and returns the first match, so the result depends on
     * this order and not on distance.
     */
    private static BlockPos findHeatNearby(Level level, BlockPos center, int r) {
        BlockPos.MutableBlockPos mp = new BlockPos.MutableBlockPos();
        for (int dx = -r; dx <= r; dx++)
            for (int dy = -r; dy <= r; dy++)
                for (int dz = -r; dz <= r; dz++) {
                    mp.m_122178_(center.m_123341_() + dx, center.m_123342_() + dy, center.m_123343_() + dz);
                    BlockState st = level.m_8055_(mp);
                    // Returns an immutable position instead of the reused mutable one.
                    if (isHeatBlock(st)) return mp.m_7949_();
                }
        return null;
    }

    private static boolean isHeatBlock(BlockState st) {
        // Two block types count whatever their state; the other two count only when they have the
        // CampfireBlock property and it is true, and the property check keeps the value lookup
        // from failing on a state that lacks it.
        if (st.m_60713_(Blocks.f_50083_) || st.m_60713_(Blocks.f_50084_)) return true;
        if (st.m_60713_(Blocks.f_50683_) || st.m_60713_(Blocks.f_50684_)) {
            return st.m_61138_(CampfireBlock.f_51227_) && st.m_61143_(CampfireBlock.f_51227_);
        }
        return false;
    }
}
