// Stand-in for Minecraft's ProjectileUtil: the nearest entity whose box a ray segment enters.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {}

    @Nullable
    public static EntityHitResult m_37304_(Level level, Entity shooter, Vec3 from, Vec3 to, AABB area, Predicate<Entity> filter) { // getEntityHitResult
        double best = Double.MAX_VALUE;
        EntityHitResult result = null;
        for (Entity entity : level.m_6249_(shooter, area, filter)) {
            AABB box = entity.m_20191_().m_82400_(0.3);
            Optional<Vec3> hit = box.m_82371_(from, to);
            if (hit.isPresent()) {
                double distance = from.m_82557_(hit.get());
                if (distance < best) {
                    best = distance;
                    result = new EntityHitResult(entity, hit.get());
                }
            }
        }
        return result;
    }
}
