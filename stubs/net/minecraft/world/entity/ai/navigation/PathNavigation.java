// Stand-in for Minecraft's PathNavigation: a straight-line path to a target, walked at the mob's speed each tick.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    @Nullable private Path path;
    @Nullable private Entity targetEntity;
    private double speedModifier;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /**
     * Always succeeds with a straight line; Minecraft pathfinds and returns false when no path is
     * found.
     */
    public boolean m_5624_(Entity target, double speed) { // moveTo(entity, speed)
        this.path = new Path(target.m_20183_());
        this.targetEntity = target;
        this.speedModifier = speed;
        return true;
    }

    @Nullable
    public Path m_26570_() { return path; } // getPath

    public void m_26573_() { // stop
        path = null;
        targetEntity = null;
    }

    /** Walks one tick along the path: straight towards the target at movement speed x modifier. */
    public void m_7638_() { // tick
        if (path == null || targetEntity == null) return;
        Vec3 to = targetEntity.m_20182_().m_82546_(mob.m_20182_());
        Vec3 flat = new Vec3(to.f_82479_, 0, to.f_82481_);
        if (flat.m_82553_() < 1.0) {
            m_26573_();
            return;
        }
        double speed = mob.m_21133_(Attributes.f_22279_) * speedModifier;
        Vec3 step = flat.m_82541_().m_82490_(speed);
        mob.m_6034_(mob.m_20185_() + step.f_82479_, mob.m_20186_(), mob.m_20189_() + step.f_82481_);
    }
}
