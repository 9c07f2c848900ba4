// Stand-in for Minecraft's Boat: paddled by its controlling player with forward/back/left/right input.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Boat extends Entity {
    public static final EntityType<Boat> TYPE = EntityType.Builder.<Boat>m_20704_(Boat::new, MobCategory.MISC).m_20699_(1.375F, 0.5625F).m_20712_("boat");

    private boolean inputLeft, inputRight, inputUp, inputDown;
    private final boolean[] paddleState = new boolean[2];

    public Boat(EntityType<? extends Boat> type, Level level) {
        super(type, level);
    }

    public void m_38342_(boolean left, boolean right, boolean up, boolean down) { // setInput
        inputLeft = left;
        inputRight = right;
        inputUp = up;
        inputDown = down;
    }

    public void m_38339_(boolean left, boolean right) { // setPaddleState
        paddleState[0] = left;
        paddleState[1] = right;
    }

    public boolean m_38313_(int side) { return paddleState[side]; } // getPaddleState

    /** The boat's own paddling: turning, and 0.04 forward / 0.005 backward per tick along its heading. */
    private void controlBoat() {
        float yRot = m_146908_();
        if (inputLeft) yRot -= 1.0F;
        if (inputRight) yRot += 1.0F;
        m_146922_(yRot);
        float push = 0.0F;
        if (inputUp) push += 0.04F;
        // Turning alone adds no forward push here, whereas Minecraft adds 0.005 when only left or
        // right is held.
        if (inputDown) push -= 0.005F;
        double angle = -yRot * 0.017453292F;
        m_20256_(m_20184_().m_82549_(new Vec3(Math.sin(angle) * push, 0.0, Math.cos(angle) * push)));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_6688_() != null) { // its rider's movement input paddles it
            LivingEntity rider = m_6688_();
            m_38342_(rider.f_20900_ > 0, rider.f_20900_ < 0, rider.f_20902_ > 0, rider.f_20902_ < 0);
            // Holding back also turns both paddles here, whereas in Minecraft a paddle turns only
            // for forward, or for a single held turn key.
            m_38339_(inputRight || inputUp || inputDown, inputLeft || inputUp || inputDown);
            controlBoat();
        }
        Vec3 motion = m_20184_();
        m_6034_(m_20185_() + motion.f_82479_, m_20186_(), m_20189_() + motion.f_82481_);
        m_20256_(new Vec3(motion.f_82479_ * 0.9, 0.0, motion.f_82481_ * 0.9));
    }
}
