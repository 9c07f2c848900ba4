// Stand-in for Minecraft's AdvancementProgress: which criteria of one advancement a player has done.
package net.minecraft.advancements;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    private final Advancement advancement;
    private final Set<String> done = new LinkedHashSet<>();

    public AdvancementProgress(Advancement advancement) {
        this.advancement = advancement;
    }

    /** Marks a criterion done; false if it is unknown or already done. */
    public boolean grantProgress(String criterion) {
        return advancement.getCriteria().containsKey(criterion) && done.add(criterion);
    }

    public boolean isCriterionDone(String criterion) {
        return done.contains(criterion);
    }

    public Set<String> getCompletedCriteria() {
        return Set.copyOf(done);
    }

    /** Every requirement has one of its criteria done (an advancement without criteria is never done). */
    public boolean isDone() {
        if (advancement.getRequirements().isEmpty()) return false;
        for (List<String> group : advancement.getRequirements()) {
            if (group.stream().noneMatch(done::contains)) return false;
        }
        return true;
    }
}
