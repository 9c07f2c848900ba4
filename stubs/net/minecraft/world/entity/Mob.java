// Stand-in for Minecraft's Mob: a living entity with AI: goals, target, navigation, look control.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

/**
 * Here aiStep itself walks toward a live target, re-pathing every 10 ticks, and hits it when
 * m_20280_ gives under 4, then waits 20 ticks; Minecraft leaves chasing and hitting to the mob's
 * goals, which this stub never runs.
 */
public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector(); // goalSelector
    public final GoalSelector f_21346_ = new GoalSelector(); // targetSelector
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl(this);
    @Nullable private LivingEntity target;
    private boolean aggressive, noAi, leashed;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    @Nullable
    public LivingEntity m_5448_() { return target; } // getTarget

    public void m_6710_(@Nullable LivingEntity target) { // setTarget
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        this.target = event.getNewTarget();
    }

    public boolean m_21660_() { return aggressive; } // isAggressive
    public void m_21561_(boolean aggressive) { this.aggressive = aggressive; } // setAggressive
    public boolean m_21525_() { return noAi; } // isNoAi
    public void m_21557_(boolean noAi) { this.noAi = noAi; } // setNoAi
    public boolean m_21523_() { return leashed; } // isLeashed
    /**
     * This is always false here, while Minecraft's gives true once a home restriction is set.
     */
    public boolean m_21536_() { return false; } // hasRestriction

    public PathNavigation m_21573_() { return navigation; } // getNavigation

    public LookControl m_21563_() { return lookControl; } // getLookControl

    private int attackCooldown;

    @Override
    protected void aiStep() {
        if (!noAi && !m_9236_().f_46443_) {
            if (target != null && target.m_6084_() && !target.m_213877_()) { // chase the target and hit it when close
                if (f_19797_ % 10 == 0) navigation.m_5624_(target, 1.0);
                if (attackCooldown > 0) attackCooldown--;
                else if (m_20280_(target) < 4.0) {
                    m_7327_(target);
                    attackCooldown = 20;
                }
            }
            navigation.m_7638_();
        }
        super.aiStep();
    }
}
