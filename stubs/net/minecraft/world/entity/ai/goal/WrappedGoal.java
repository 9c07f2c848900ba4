// Stand-in for Minecraft's WrappedGoal: a goal with its priority inside a selector.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/**
 * No equals on the wrapped goal, so a selector keeps duplicates Minecraft would drop.
 */
public class WrappedGoal extends Goal {
    private final int priority;
    private final Goal goal;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    @Override
    public EnumSet<Flag> m_7684_() { return goal.m_7684_(); } // getFlags
}
