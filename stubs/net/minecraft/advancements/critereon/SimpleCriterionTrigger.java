// Stand-in for Minecraft's SimpleCriterionTrigger: keeps each player's listening criteria and awards those a trigger call matches.
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import com.google.gson.JsonObject;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public abstract class SimpleCriterionTrigger<T extends AbstractCriterionTriggerInstance> implements CriterionTrigger<T> {
    private final Map<ServerPlayer, Set<Listener<T>>> players = new IdentityHashMap<>();

    @Override
    public final void addPlayerListener(ServerPlayer player, Listener<T> listener) {
        players.computeIfAbsent(player, p -> new LinkedHashSet<>()).add(listener);
    }

    @Override
    public final void removePlayerListener(ServerPlayer player, Listener<T> listener) {
        Set<Listener<T>> listeners = players.get(player);
        if (listeners == null) return;
        listeners.remove(listener);
        if (listeners.isEmpty()) players.remove(player);
    }

    @Override
    public final void removePlayerListeners(ServerPlayer player) {
        players.remove(player);
    }

    @Override
    public final T createInstance(JsonObject json, DeserializationContext context) {
        ContextAwarePredicate player = ContextAwarePredicate.fromJson(json.get("player"));
        return m_7214_(json, player, context);
    }

    protected abstract T m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context); // createInstance

    /** Awards every criterion of this player whose instance passes {@code test} and whose player predicate matches. */
    protected void m_66234_(ServerPlayer player, Predicate<T> test) { // trigger
        Set<Listener<T>> listeners = players.get(player);
        if (listeners == null || listeners.isEmpty()) return;
        LootContext context = null;
        List<Listener<T>> matched = new ArrayList<>();
        for (Listener<T> listener : listeners) {
            T instance = listener.instance();
            if (!test.test(instance)) continue;
            ContextAwarePredicate predicate = instance.getPlayerPredicate();
            if (!predicate.isAny()) {
                if (context == null) context = playerContext(player);
                if (!predicate.matches(context)) continue;
            }
            matched.add(listener);
        }
        for (Listener<T> listener : matched) listener.run(); // after the loop: awarding removes listeners
    }

    private static LootContext playerContext(ServerPlayer player) {
        ServerLevel level = (ServerLevel) player.m_9236_();
        LootParams params = new LootParams.Builder(level)
                .m_287286_(LootContextParams.f_81455_, player)
                .m_287286_(LootContextParams.f_81460_, player.m_20182_())
                .m_287235_(LootContextParamSets.ADVANCEMENT_ENTITY);
        return new LootContext(params, level.f_46441_, null);
    }
}
