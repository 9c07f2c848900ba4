/*
 * Charm-slot curio that buffs the wearer's nearby wolves. Every TICK_INTERVAL ticks on the server,
 * it finds wolves in a configured radius that pass the ownership filter. It gives each one attack,
 * speed and armor modifiers and stamps its persistent data with an expiry game time and the
 * owner's UUID. Because the expiry sits only BUFF_TTL ticks ahead, it lapses soon after refreshing
 * stops. removeBuff and the tag names are public for use outside this class. Unequip searches a
 * 1.5 times larger box and strips the buff from matching wolves.
 */
package net.mivitec.uniqueaccessories.item;

import java.util.List;
import java.util.UUID;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.util.UAAttributes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

import top.theillusivec4.curios.api.SlotContext;

public class SupremeMeatItem extends UAUniqueCurioItem {
    private static final UUID UUID_AD     = UUID.fromString("0c9b1f8b-3a5a-4a4e-b1c5-0d1b10a00011");
    private static final UUID UUID_SPEED  = UUID.fromString("0c9b1f8b-3a5a-4a4e-b1c5-0d1b10a00012");
    private static final UUID UUID_ARMOR  = UUID.fromString("0c9b1f8b-3a5a-4a4e-b1c5-0d1b10a00013");

    /**
     * With a refresh every 10 ticks and a TTL of 15, an in-range wolf's expiry is renewed before
     * it lapses. For example, a wolf stamped at time 100 expires at 115, and a refresh at 110
     * moves that to 125.
     */
    private static final int TICK_INTERVAL = 10;
    // Game ticks the wolf buff stays valid after the last refresh
    private static final int BUFF_TTL      = 15;
    public  static final String TAG_SM_EXPIRE = "ua_supreme_meat_expire";
    public  static final String TAG_SM_OWNER  = "ua_supreme_meat_owner";

    public SupremeMeatItem(Item.Properties props) { super(props); }

    @Override
    protected void accessoryTick(SlotContext ctx, ItemStack stack) {
        if (!"charm".equals(ctx.identifier())) return;
        LivingEntity owner = ctx.entity();
        if (!(owner.m_9236_() instanceof ServerLevel level)) return;
        if (!owner.m_6084_() || owner.m_5833_()) return;
        // The gate uses the owner's own counter f_19797_, while the expiry below uses level time
        // from m_46467_.
        if ((owner.f_19797_ % TICK_INTERVAL) != 0) return;

        long now = level.m_46467_();
        double ad     = UAConfig.COMMON.supremeMeatAttackDamage.get();
        double armor  = UAConfig.COMMON.supremeMeatArmor.get();
        double speed  = UAConfig.COMMON.supremeMeatMovementSpeed.get();
        // The search region is an AABB built from the owner's box and the configured radius, so it
        // is a box rather than a sphere.
        AABB box = owner.m_20191_().m_82400_(UAConfig.COMMON.supremeMeatRadius.get());

        List<Wolf> wolves = level.m_6443_(Wolf.class, box,
                w -> w.m_6084_() && w.m_21824_() && w.m_21830_(owner) && !w.m_21825_());

        // Amounts come straight from config on each pass. Speed is a MULTIPLY_BASE fraction, while
        // damage and armor are flat additions.
        for (Wolf w : wolves) {
            UAAttributes.update(w.m_21051_(Attributes.f_22281_), UUID_AD,    "ua.suprememeat.ad",    ad,    AttributeModifier.Operation.ADDITION);
            UAAttributes.update(w.m_21051_(Attributes.f_22279_), UUID_SPEED, "ua.suprememeat.speed", speed, AttributeModifier.Operation.MULTIPLY_BASE);
            UAAttributes.update(w.m_21051_(Attributes.f_22284_), UUID_ARMOR, "ua.suprememeat.armor", armor,  AttributeModifier.Operation.ADDITION);
            CompoundTag pd = w.getPersistentData();
            pd.m_128356_(TAG_SM_EXPIRE, now + BUFF_TTL);
            // The owner UUID is overwritten on each refresh, so it always names the wearer who
            // refreshed last.
            pd.m_128362_(TAG_SM_OWNER, owner.m_20148_());
        }
    }

    @Override
    protected void accessoryUnequip(SlotContext ctx, ItemStack newStack, ItemStack stack) {
        LivingEntity owner = ctx.entity();
        if (!(owner.m_9236_() instanceof ServerLevel level)) return;
        // Scaling the radius by 1.5 reaches wolves that drifted just past the buff range; a radius
        // of 8 grows the box by 12 on each side.
        AABB box = owner.m_20191_().m_82400_(UAConfig.COMMON.supremeMeatRadius.get() * 1.5);
        // This filter has no m_21825_ test, unlike the tick's, so wolves skipped while buffing are
        // still cleaned.
        List<Wolf> wolves = level.m_6443_(Wolf.class, box,
                w -> w.m_6084_() && w.m_21824_() && w.m_21830_(owner));
        for (Wolf w : wolves) removeBuff(w);
    }

    /**
     * Each removal is guarded by a presence check under the item's UUID, so wolves that never had
     * the buff pass through. Both tags are dropped afterwards.
     */
    public static void removeBuff(Wolf w) {
        AttributeInstance ad    = w.m_21051_(Attributes.f_22281_);
        AttributeInstance sp    = w.m_21051_(Attributes.f_22279_);
        AttributeInstance ar    = w.m_21051_(Attributes.f_22284_);
        if (ad != null && ad.m_22111_(UUID_AD) != null)    ad.m_22120_(UUID_AD);
        if (sp != null && sp.m_22111_(UUID_SPEED) != null) sp.m_22120_(UUID_SPEED);
        if (ar != null && ar.m_22111_(UUID_ARMOR) != null) ar.m_22120_(UUID_ARMOR);
        CompoundTag pd = w.getPersistentData();
        pd.m_128473_(TAG_SM_EXPIRE);
        pd.m_128473_(TAG_SM_OWNER);
    }
}
