/*
 * Holds the default chance for every config-driven loot key. Each key is the item name, then a
 * dot, then the chest, structure or mob it comes from. The static block fills an insertion-ordered
 * map once, when the class is first loaded. add can append or replace entries afterwards, and
 * entries exposes all of them in that order.
 */
package net.mivitec.uniqueaccessories.loot;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Universal registry of loot chances.
 * Each entry lists a config key and a default chance ( 0 = off, 1 = always ).
 */

public final class LootChanceKeys
{
    /**
     * Pairs a key with its default. The key is stored both here and as the map key, so the two
     * always match.
     */
    public record Entry(String key, double def) {}

    /**
     * LinkedHashMap keeps the order of first insertion, so entries() iterates in the order written
     * below. Re-adding a key replaces its Entry without moving it.
     */
    private static final Map<String, Entry> ENTRIES = new LinkedHashMap<>();
    static {
        // Values are plain probabilities: 0.03 is a 3 in 100 chance and 0.2 is 1 in 5.
        add("accessory_box.ancient_city", 0.03);
        add("accessory_box.bastion_treasure", 0.03);
        add("accessory_box.buried_treasure", 0.2 );
        add("accessory_box.desert_pyramid", 0.02);
        add("accessory_box.end_city_treasure", 0.03);
        add("accessory_box.jungle_temple", 0.05);
        add("accessory_box.pillager_outpost", 0.03);
        add("accessory_box.ruined_portal", 0.03);
        add("accessory_box.shipwreck_treasure", 0.02);
        add("accessory_box.simple_dungeon", 0.03);
        add("accessory_box.stronghold_corridor", 0.03);
        add("accessory_box.stronghold_crossing", 0.03);
        add("accessory_box.village_desert_house", 0.01);
        add("accessory_box.village_plains_house", 0.01);
        add("accessory_box.village_savanna_house", 0.01);
        add("accessory_box.village_snowy_house", 0.01);
        add("accessory_box.village_taiga_house", 0.01);
        add("accessory_box.woodland_mansion", 0.03);
        // Each of these village items has one favoured house at 0.08, while its other four houses
        // get 0.01: seasoning in desert, anklet in plains, blade shoes in savanna, survival belt
        // in taiga and waist warmer in snowy houses.
        add("all_purpose_seasoning.village_desert_house", 0.08);
        add("all_purpose_seasoning.village_plains_house", 0.01);
        add("all_purpose_seasoning.village_taiga_house", 0.01);
        add("all_purpose_seasoning.village_savanna_house", 0.01);
        add("all_purpose_seasoning.village_snowy_house", 0.01);
        add("amplifier_stone.abandoned_mineshaft", 0.07);
        add("ancient_chisel.desert_pyramid", 0.15);
        add("anklet_of_fortune.village_desert_house", 0.01);
        add("anklet_of_fortune.village_plains_house", 0.08);
        add("anklet_of_fortune.village_taiga_house", 0.01);
        add("anklet_of_fortune.village_savanna_house", 0.01);
        add("anklet_of_fortune.village_snowy_house", 0.01);
        add("black_belt.pillager", 0.01);
        add("black_belt.vindicator", 0.01);
        add("blade_shoes.village_desert_house", 0.01);
        add("blade_shoes.village_plains_house", 0.01);
        add("blade_shoes.village_taiga_house", 0.01);
        add("blade_shoes.village_savanna_house", 0.08);
        add("blade_shoes.village_snowy_house", 0.01);
        // 0.002 is the smallest default here, a 1 in 500 chance, and the slime ball and tabi keys
        // share it.
        add("bloody_knife.zombie",   0.002);
        add("bloody_knife.husk",     0.002);
        add("bloody_knife.witch",    0.01);
        add("burning_soul.warden",   0.15);
        add("cursed_doll_head.witch", 0.1);
        add("devils_eyeball.bastion_treasure", 0.1);
        add("devils_eyeball.nether_bridge", 0.01);
        // Items tied to a profession chest use 0.12 there and 0.03 in every house: the spring with
        // the armorer, the paddle with the fisher, the propulsion device with the weaponsmith and
        // the tool belt with the toolsmith.
        add("durable_spring.village_armorer", 0.12);
        add("durable_spring.village_desert_house", 0.03);
        add("durable_spring.village_plains_house", 0.03);
        add("durable_spring.village_savanna_house", 0.03);
        add("durable_spring.village_snowy_house", 0.03);
        add("durable_spring.village_taiga_house", 0.03);
        add("fossil_shark_tooth.ocean_ruin_cold", 0.07);
        add("fossil_shark_tooth.ocean_ruin_warm", 0.07);
        // This is the only default of 1.0. If the key feeds ConfigRandomChanceCondition, that
        // condition passes without rolling.
        add("hero_emblem.ender_dragon", 1.0);
        add("large_paddle.village_fisher", 0.12);
        add("large_paddle.village_desert_house", 0.03);
        add("large_paddle.village_plains_house", 0.03);
        add("large_paddle.village_savanna_house", 0.03);
        add("large_paddle.village_snowy_house", 0.03);
        add("large_paddle.village_taiga_house", 0.03);
        add("life_jacket_belt.shipwreck_treasure", 0.15);
        add("magick_quiver.pillager_outpost", 0.1);
        add("moon_stone.end_city_treasure", 0.03);
        add("power_crystal.abandoned_mineshaft", 0.02);
        add("rose_of_temptation.simple_dungeon", 0.3);
        add("rusty_guillotine_blade.ruined_portal", 0.2);
        add("sharp_fishing_hook.shipwreck_supply", 0.1);
        add("shiny_stone.jungle_temple", 0.2);
        add("silver_cat_tail.woodland_mansion", 0.07);
        add("small_propulsion_device.village_weaponsmith", 0.12);
        add("small_propulsion_device.village_desert_house", 0.03);
        add("small_propulsion_device.village_plains_house", 0.03);
        add("small_propulsion_device.village_savanna_house", 0.03);
        add("small_propulsion_device.village_snowy_house", 0.03);
        add("small_propulsion_device.village_taiga_house", 0.03);
        add("snow_golem_doll.igloo_chest", 0.4);
        add("soul_gem.stronghold_corridor", 0.07);
        add("soul_gem.stronghold_crossing", 0.07);
        add("starved_wolf_skull.desert_pyramid", 0.04);
        add("starved_wolf_skull.desert_well", 0.04);
        add("still_beating_heart.piglin_brute", 0.02);
        add("strong_sticky_slime_ball.slime", 0.002);
        add("sun_stone.ancient_city", 0.03);
        add("survival_belt.village_desert_house", 0.01);
        add("survival_belt.village_plains_house", 0.01);
        add("survival_belt.village_taiga_house", 0.08);
        add("survival_belt.village_savanna_house", 0.01);
        add("survival_belt.village_snowy_house", 0.01);
        add("supreme_meat.hoglin", 0.01);
        add("suspicious_mushroom.mooshroom", 0.02);
        add("tabi.pillager", 0.002);
        add("tabi.vindicator", 0.002);
        add("tool_belt.village_toolsmith", 0.12);
        add("tool_belt.village_desert_house", 0.03);
        add("tool_belt.village_plains_house", 0.03);
        add("tool_belt.village_savanna_house", 0.03);
        add("tool_belt.village_snowy_house", 0.03);
        add("tool_belt.village_taiga_house", 0.03);
        add("waist_warmer.village_desert_house", 0.01);
        add("waist_warmer.village_plains_house", 0.01);
        add("waist_warmer.village_taiga_house", 0.01);
        add("waist_warmer.village_savanna_house", 0.01);
        add("waist_warmer.village_snowy_house", 0.08);
        add("withered_heart.nether_bridge", 0.15);
    }

    /**
     * Public, so keys can be added after the class loads. New keys are appended at the end, and a
     * repeated key overwrites the earlier default.
     */
    public static void add(String key, double def) {
        ENTRIES.put(key, new Entry(key, def));
    }

    /**
     * Returns the map's live values view, not a copy, so later add calls show up in it and
     * removing through it removes from the registry.
     */
    public static Collection<Entry> entries() {
        return ENTRIES.values();
    }

    /**
     * No instances are made; all state is static.
     */
    private LootChanceKeys() {}
}
