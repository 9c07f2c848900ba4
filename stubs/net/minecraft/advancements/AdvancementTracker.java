// Stand-in for Minecraft's PlayerAdvancements: one player's progress on the advancements it tracks.
package net.minecraft.advancements;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.server.level.ServerPlayer;

public class AdvancementTracker {
    private final ServerPlayer player;
    private final Map<Advancement, Set<String>> done = new HashMap<>(); // criteria done, per advancement

    public AdvancementTracker(ServerPlayer player) { this.player = player; }

    /** Starts listening, on their triggers, for every criterion of these advancements. */
    public void track(Collection<Advancement> advancements) {
        for (Advancement advancement : advancements) {
            done.put(advancement, new HashSet<>());
            for (String criterion : advancement.criteria().keySet()) listener(advancement, criterion, true);
        }
    }

    /** Marks a criterion done; once the advancement is done, its other criteria stop listening. */
    public boolean award(Advancement advancement, String criterion) {
        // Unlike Minecraft's PlayerAdvancements, finishing grants no rewards, sends no message and
        // saves nothing.
        if (isDone(advancement) || !done.get(advancement).add(criterion)) return false;
        listener(advancement, criterion, false);
        if (isDone(advancement)) for (String other : advancement.criteria().keySet()) listener(advancement, other, false);
        return true;
    }

    /** Every requirement has one of its criteria done (an advancement without criteria is never done). */
    public boolean isDone(Advancement advancement) {
        Set<String> criteria = done.get(advancement);
        if (criteria == null || advancement.requirements().isEmpty()) return false;
        for (List<String> group : advancement.requirements()) if (group.stream().noneMatch(criteria::contains)) return false;
        return true;
    }

    /** Stops every listener of this player (e.g. when it logs out). */
    public void stop() {
        for (CriterionTrigger<?> trigger : CriteriaTriggers.all()) trigger.removePlayerListeners(player);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void listener(Advancement advancement, String criterion, boolean add) {
        AbstractCriterionTriggerInstance instance = advancement.criteria().get(criterion);
        CriterionTrigger trigger = CriteriaTriggers.get(instance.getCriterion());
        CriterionTrigger.Listener listener = new CriterionTrigger.Listener(instance, advancement, criterion, this);
        if (add) trigger.addPlayerListener(player, listener);
        else trigger.removePlayerListener(player, listener);
    }
}
