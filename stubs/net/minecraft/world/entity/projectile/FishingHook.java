// Stand-in for Minecraft's FishingHook: cast by a player; reeling a hooked entity pulls it towards the player.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class FishingHook extends Projectile {
    public static final EntityType<FishingHook> TYPE = EntityType.Builder.<FishingHook>m_20704_((type, level) -> null, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("fishing_bobber");

    @Nullable private Entity hookedIn;

    /**
     * Luck and lure speed are ignored.
     */
    public FishingHook(Player player, Level level, int luck, int lureSpeed) {
        super(TYPE, level);
        m_5602_(player);
        m_7678_(player.m_20185_(), player.m_20188_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
        Vec3 look = player.m_20154_();
        m_20256_(look.m_82490_(0.6));
        player.f_36083_ = this;
    }

    @Override
    protected void m_5790_(net.minecraft.world.phys.EntityHitResult result) { // onHitEntity: the hook catches it
        hookedIn = result.m_82443_();
    }

    @Override
    public void m_8119_() {
        if (hookedIn == null) super.m_8119_();
        else m_6034_(hookedIn.m_20185_(), hookedIn.m_20186_() + hookedIn.m_20206_() * 0.8, hookedIn.m_20189_());
    }

    @Override
    public void m_146870_() {
        super.m_146870_();
        if (m_37168_() != null && m_37168_().f_36083_ == this) m_37168_().f_36083_ = null;
    }

    @Nullable
    public Player m_37168_() { return m_19749_() instanceof Player player ? player : null; } // getPlayerOwner

    @Nullable
    public Entity hookedIn() { return hookedIn; }

    /** Pulls the hooked entity towards the hook's owner by a tenth of the distance. */
    protected void pullEntity(Entity entity) {
        Entity owner = m_19749_();
        if (owner == null) return;
        Vec3 pull = new Vec3(owner.m_20185_() - m_20185_(), owner.m_20186_() - m_20186_(), owner.m_20189_() - m_20189_()).m_82490_(0.1);
        entity.m_20256_(entity.m_20184_().m_82549_(pull));
    }

    /** The player reels in: a hooked entity is pulled, then the hook is gone. */
    public int m_37156_(net.minecraft.world.item.ItemStack rod) { // retrieve
        int damage = 0;
        if (hookedIn != null) {
            pullEntity(hookedIn);
            // Any hooked entity gives 5; Minecraft gives 3 for an item.
            damage = 5;
        }
        m_146870_();
        return damage;
    }
}
