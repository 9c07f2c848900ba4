/*
 * Charm-slot curio that lets its wearer cling to walls. On the server it sets a
 * knockback-resistance modifier of 1.0 while StickySlimeEvents reports the entity as anchored, and
 * removes it on unequip. On each call that passes the entity checks, it probes the four horizontal
 * sides at mid-height for a block with a non-empty shape. When such a wall is found, or while
 * f_19862_ is set, the vertical velocity is rewritten and f_19789_ is reset to 0.
 */
package net.mivitec.uniqueaccessories.item;

import java.util.UUID;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.system.StickySlimeEvents;
import net.mivitec.uniqueaccessories.util.UAAttributes;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import top.theillusivec4.curios.api.SlotContext;

public class StrongStickySlimeBallItem extends UAUniqueCurioItem {
    private static final UUID KB_UUID = UUID.fromString("7b7a1b36-0df2-4c0c-8d70-62b9d7b2c010");

    public StrongStickySlimeBallItem(Item.Properties props) { super(props); }

    @Override
    protected void accessoryTick(SlotContext ctx, ItemStack stack) {
        if (!"charm".equals(ctx.identifier())) return;

        LivingEntity e = ctx.entity();
        // Only this modifier is server-gated; the movement code below runs on both sides.
        if (!e.m_9236_().f_46443_) {
            UAAttributes.update(
                e.m_21051_(Attributes.f_22278_),
                KB_UUID,
                "ua.sticky_kb_resist",
                StickySlimeEvents.isAnchored(e) ? 1.0 : 0.0,
                AttributeModifier.Operation.ADDITION
            );
        }

        if (e.m_20072_() || e.m_20077_() || e.m_21255_() || e.m_5833_() || !e.m_6084_()) return;

        // The 0.06 padding past half the width lets a wall flush against the body still count.
        boolean nearWall = isNearSolidWall(e, 0.06);
        boolean pushing  = e.f_19862_;
        if (!nearWall && !pushing) return;

        // While m_6047_ holds, vertical velocity is pinned at 0 and the entity hangs in place.
        if (e.m_6047_()) {
            Vec3 v = e.m_20184_();
            e.m_20334_(v.f_82479_, 0.0, v.f_82481_);
            e.f_19789_ = 0.0F;
            return;
        }

        Vec3 v = e.m_20184_();
        // Pushing into the wall replaces vertical velocity with the configured climb speed, so the
        // entity climbs upward.
        if (pushing) {
            double newY = UAConfig.value(UAConfig.COMMON.stickySlimeClimbSpeed, e.m_9236_().f_46443_);
            e.m_20334_(v.f_82479_, newY, v.f_82481_);
            e.f_19789_ = 0.0F;
            return;
        }

        double maxDown = -UAConfig.value(UAConfig.COMMON.stickySlimeSlideSpeed, e.m_9236_().f_46443_);
        // With a slide speed of 0.1, maxDown is -0.1. A fall of -0.5 becomes -0.1, an upward 0.2
        // decays to 0.17, and -0.05 is left as is.
        double newY = (v.f_82480_ < maxDown) ? maxDown : (v.f_82480_ > 0 ? v.f_82480_ * 0.85 : v.f_82480_);
        e.m_20334_(v.f_82479_, newY, v.f_82481_);
        e.f_19789_ = 0.0F;
    }

    @Override
    protected void accessoryUnequip(SlotContext context, ItemStack newStack, ItemStack stack) {
        if (!context.entity().m_9236_().f_46443_) {
            UAAttributes.remove(
                context.entity().m_21051_(Attributes.f_22278_),
                KB_UUID
            );
        }
    }

    /**
     * The function samples one point per axis direction, offset by halfW, in the block holding the
     * body's vertical middle. Any block there that fails m_60795_ and whose m_60812_ shape is
     * non-empty returns true.
     */
    private static boolean isNearSolidWall(LivingEntity e, double pad) {
        Level lvl = e.m_9236_();
        double halfW = e.m_20205_() * 0.5 + pad;
        double yMid  = e.m_20186_() + e.m_20206_() * 0.5;
        double x = e.m_20185_(), z = e.m_20189_();

        double[][] offsets = {
            {halfW, 0}, {-halfW, 0}, {0, halfW}, {0, -halfW}
        };
        for (double[] off : offsets) {
            int bx = Mth.m_14107_(x + off[0]);
            int by = Mth.m_14107_(yMid);
            int bz = Mth.m_14107_(z + off[1]);
            BlockPos pos = new BlockPos(bx, by, bz);
            BlockState st = lvl.m_8055_(pos);
            if (!st.m_60795_() && !st.m_60812_(lvl, pos).m_83281_()) return true;
        }
        return false;
    }
}
