// Stand-in for Minecraft's GoalSelector: a mob's goals and the control flags that are disabled.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final EnumSet<Goal.Flag> disabledFlags = EnumSet.noneOf(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); } // addGoal

    public Set<WrappedGoal> m_148105_() { return availableGoals; } // getAvailableGoals

    /**
     * The flag is only recorded; nothing here stops goals that use it.
     */
    public void m_25355_(Goal.Flag flag) { disabledFlags.add(flag); } // disableControlFlag
}
