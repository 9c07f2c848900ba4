/*
 * While worn in the belt slot, adds armor in water and pushes the wearer's vertical motion so the
 * waist floats a configured depth below the water surface, or pushes it downward when m_6047_ is
 * true. The armor modifier is set on each server tick to the configured value or 0.0, and it is
 * removed on unequip. The motion changes run on both sides and read their values through
 * UAConfig.value with the side flag.
 */
package net.mivitec.uniqueaccessories.item;

import java.util.UUID;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.util.UAAttributes;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import top.theillusivec4.curios.api.SlotContext;

public class LifeJacketBeltItem extends UAUniqueCurioItem {
    private static final UUID WATER_ARMOR = UUID.fromString("d986dc4e-0c8a-4e9a-bc9f-71f1e3ab4ac1");

    public LifeJacketBeltItem(Item.Properties props) {
        super(props);
    }

    protected String targetSlotId(ItemStack stack) {
        return "belt";
    }

    protected void accessoryTick(SlotContext ctx, ItemStack stack) {
        if (!"belt".equals(ctx.identifier())) {
            return;
        }

        LivingEntity e = ctx.entity();
        if (!e.m_9236_().f_46443_) {
            // The amount is lifeJacketWaterArmor only while m_6084_ and m_20072_ both hold, and
            // 0.0 otherwise.
            UAAttributes.update(e.m_21051_(Attributes.f_22284_), WATER_ARMOR, "ua.life_jacket.water_armor", e.m_6084_() && e.m_20072_() ? UAConfig.COMMON.lifeJacketWaterArmor.get() : 0.0, AttributeModifier.Operation.ADDITION);
        }

        if (e.m_6084_() && !e.m_5833_() && !e.m_21255_() && !e.m_20077_() && !e.m_20159_()) {
            if (!e.m_20072_()) {
                return;
            }
            Vec3 v = e.m_20184_();
            if (e.m_6047_()) {
                // Downward speed is at least the dive speed: with v.y 0.05 and dive speed 0.1, y
                // becomes -0.1. Horizontal motion is cut to 90% in every branch.
                double y = Math.min(v.f_82480_, -UAConfig.value(UAConfig.COMMON.lifeJacketDiveSpeed, e.m_9236_().f_46443_));
                e.m_20334_(v.f_82479_ * 0.9, y, v.f_82481_ * 0.9);
                e.f_19789_ = 0.0F;
            } else {
                double surfaceY = getTopWaterSurfaceY(e);
                if (Double.isNaN(surfaceY)) {
                    // When no surface is found, vertical speed is raised to at least 0.12 and
                    // capped at 0.3 before the buoyancy scale is applied.
                    double targetUp = 0.12;
                    double y = v.f_82480_ < targetUp ? targetUp : v.f_82480_;
                    e.m_20334_(v.f_82479_ * 0.9, Math.min(y, 0.3) * UAConfig.value(UAConfig.COMMON.lifeJacketBuoyancy, e.m_9236_().f_46443_), v.f_82481_ * 0.9);
                    e.f_19789_ = 0.0F;
                } else {
                    // Steer the waist toward a fixed depth below the water surface
                    double waistY = e.m_20186_() + e.m_20206_() * 0.5;
                    double desiredWaistY = surfaceY - UAConfig.value(UAConfig.COMMON.lifeJacketSurfaceOffset, e.m_9236_().f_46443_);
                    double err = desiredWaistY - waistY;
                    // A proportional step: a waist 1.0 below the target gives 0.4, which is then
                    // bounded to 0.25. The Math.max on the next line leaves a faster upward motion
                    // unchanged.
                    double vy = Mth.m_14008_(err * 0.4, -0.2, 0.25);
                    e.m_20334_(v.f_82479_ * 0.9, Math.max(v.f_82480_, vy) * UAConfig.value(UAConfig.COMMON.lifeJacketBuoyancy, e.m_9236_().f_46443_), v.f_82481_ * 0.9);
                    e.f_19789_ = 0.0F;
                }
            }
        }
    }

    protected void accessoryUnequip(SlotContext context, ItemStack newStack, ItemStack stack) {
        if (!context.entity().m_9236_().f_46443_) {
            UAAttributes.remove(context.entity().m_21051_(Attributes.f_22284_), WATER_ARMOR);
        }

    }

    /**
     * Starts at the entity's floored Y, or one block above it, and returns NaN if neither block
     * matches FluidTags.f_13131_. It then climbs while the block above matches, for at most
     * lifeJacketSurfaceSearch steps, so matching blocks at 60 to 62 give 63.0. If the step limit
     * runs out first, the result is below the real top.
     */
    private static double getTopWaterSurfaceY(LivingEntity e) {
        Level level = e.m_9236_();
        BlockPos pos = BlockPos.m_274561_(e.m_20185_(), Math.floor(e.m_20186_()), e.m_20189_());
        if (!level.m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
            BlockPos up = pos.m_7494_();
            if (!level.m_6425_(up).m_205070_(FluidTags.f_13131_)) {
                return Double.NaN;
            }

            pos = up;
        }

        for(int guard = UAConfig.value(UAConfig.COMMON.lifeJacketSurfaceSearch, e.m_9236_().f_46443_); guard-- > 0 && level.m_6425_(pos.m_7494_()).m_205070_(FluidTags.f_13131_); pos = pos.m_7494_()) {
        }

        return pos.m_123342_() + 1.0;
    }
}
