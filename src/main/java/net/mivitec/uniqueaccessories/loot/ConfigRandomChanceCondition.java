/*
 * Decides whether a loot entry fires by comparing a random roll against a chance looked up by key,
 * with a default chance read from JSON. Ser turns the record to and from JSON. CONDITIONS and TYPE
 * register the condition under config_random_chance, and m_7940_ hands that registered type back
 * so the game can pair the condition with Ser.
 */
package net.mivitec.uniqueaccessories.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.minecraft.core.registries.Registries;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.Serializer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Loot condition driven by the UAConfig. Lets you set a default chance in JSON; your config overrides it.
 * {@code key}     -> e.g. "power_crystal.abandoned_mineshaft"
 * {@code default} -> fallback probability if config has no value (0..1)
 */

public record ConfigRandomChanceCondition(String key, float def) implements LootItemCondition
{
    /**
     * Writes and reads the same two properties, key and default. Renaming either one on only one
     * side breaks loading of existing loot tables.
     */
    public static final class Ser implements Serializer<ConfigRandomChanceCondition>
    {
        @Override public void m_6170_(JsonObject json, ConfigRandomChanceCondition condition, JsonSerializationContext ctx) {
            json.addProperty("key", condition.key());
            json.addProperty("default", condition.def());
        }
        @Override public ConfigRandomChanceCondition m_7561_(JsonObject json, JsonDeserializationContext ctx) {
            String key = GsonHelper.m_13906_(json, "key");
            float def  = GsonHelper.m_13820_(json,  "default", 0f);
            return new ConfigRandomChanceCondition(key, def);
        }
    }

    public static final DeferredRegister<LootItemConditionType> CONDITIONS =
            DeferredRegister.create(Registries.f_256976_, "uniqueaccessories");

    /**
     * TYPE.get() only resolves once the deferred register CONDITIONS has been processed, so
     * m_7940_ must not run before registration.
     */
    public static final RegistryObject<LootItemConditionType> TYPE =
            CONDITIONS.register("config_random_chance", () -> new LootItemConditionType(new Ser()));

    @Override
    public LootItemConditionType m_7940_() {
        return TYPE.get();
    }

    @Override
    public boolean test(LootContext ctx) {
        // Read global chance by key (or fallback to def)
        double chance = UAConfig.getLootChanceOrDefault(this.key, this.def);
        // Bounds are checked before any roll: 0 or less always fails and 1 or more always passes,
        // so out-of-range config values act as off or always. With a chance of 0.02, the last line
        // passes only when the roll from ctx is below 0.02.
        if (chance <= 0.0) return false;
        if (chance >= 1.0) return true;
        return ctx.m_230907_().m_188500_() < chance;
    }
}
