// Stand-in for Minecraft's PlayerAdvancements: one player's progress on the advancements it tracks.
package net.minecraft.advancements;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class AdvancementTracker {
    private final ServerPlayer player;
    private final Map<Advancement, AdvancementProgress> progress = new LinkedHashMap<>();

    public AdvancementTracker(ServerPlayer player) {
        this.player = player;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    /** Starts listening, on their triggers, for every criterion of these advancements not done yet. */
    public void track(Collection<Advancement> advancements) {
        for (Advancement advancement : advancements) {
            AdvancementProgress p = progress.computeIfAbsent(advancement, AdvancementProgress::new);
            if (p.isDone()) continue;
            for (Map.Entry<String, AbstractCriterionTriggerInstance> e : advancement.getCriteria().entrySet()) {
                if (!p.isCriterionDone(e.getKey())) listener(advancement, e.getKey(), true);
            }
        }
    }

    /** Marks a criterion done; once the advancement is done, its other criteria stop listening. */
    public boolean award(Advancement advancement, String criterion) {
        AdvancementProgress p = progress.get(advancement);
        if (p == null || p.isDone() || !p.grantProgress(criterion)) return false;
        listener(advancement, criterion, false);
        if (p.isDone()) {
            for (String other : advancement.getCriteria().keySet()) listener(advancement, other, false);
        }
        return true;
    }

    public AdvancementProgress getProgress(Advancement advancement) {
        return progress.computeIfAbsent(advancement, AdvancementProgress::new);
    }

    public boolean isDone(Advancement advancement) {
        AdvancementProgress p = progress.get(advancement);
        return p != null && p.isDone();
    }

    /** Stops every listener of this player (e.g. when it logs out). */
    public void stop() {
        for (CriterionTrigger<?> trigger : CriteriaTriggers.all()) trigger.removePlayerListeners(player);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void listener(Advancement advancement, String criterion, boolean add) {
        AbstractCriterionTriggerInstance instance = advancement.getCriteria().get(criterion);
        ResourceLocation triggerId = instance.getCriterion();
        CriterionTrigger trigger = CriteriaTriggers.get(triggerId);
        if (trigger == null) throw new IllegalStateException("Unregistered criterion trigger " + triggerId);
        CriterionTrigger.Listener listener = new CriterionTrigger.Listener(instance, advancement, criterion, this);
        if (add) trigger.addPlayerListener(player, listener);
        else trigger.removePlayerListener(player, listener);
    }
}
