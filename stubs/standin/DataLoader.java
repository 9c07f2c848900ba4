// Part of the stand-in host: loads the data packs on the classpath as the server does: tags, Curios slots,
// loot tables, Forge's global loot modifiers (decoded by their registered codecs) and advancements.
package standin;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import top.theillusivec4.curios.common.CuriosHost;

final class DataLoader {
    private static final Map<String, ResourceKey<?>> TAG_FOLDERS = Map.of(
            "items", Registries.f_256913_, "blocks", Registries.f_256747_, "entity_types", Registries.f_256939_,
            "damage_type", Registries.f_268580_, "fluids", Registries.f_256808_);

    /** Every JSON file under data/, by namespace-relative id "namespace:path/without.json". */
    private final Map<ResourceLocation, JsonObject> files = new LinkedHashMap<>();

    DataLoader() {
        try {
            for (URL root : Collections.list(DataLoader.class.getClassLoader().getResources("data"))) {
                Path dir = Path.of(root.toURI());
                try (Stream<Path> walk = Files.walk(dir)) {
                    for (Path file : walk.filter(path -> path.toString().endsWith(".json")).sorted().toList()) {
                        Path relative = dir.relativize(file);
                        String path = relative.subpath(1, relative.getNameCount()).toString().replace('\\', '/');
                        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                            files.put(new ResourceLocation(relative.getName(0).toString(), path.substring(0, path.length() - 5)),
                                    JsonParser.parseReader(reader).getAsJsonObject());
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException error) {
            throw new IllegalStateException("Cannot read the data packs", error);
        }
    }

    /** The files under a folder, by id relative to it. */
    private Map<ResourceLocation, JsonObject> under(String folder) {
        Map<ResourceLocation, JsonObject> found = new LinkedHashMap<>();
        files.forEach((id, json) -> {
            if (id.m_135815_().startsWith(folder + "/")) {
                found.put(new ResourceLocation(id.m_135827_(), id.m_135815_().substring(folder.length() + 1)), json);
            }
        });
        return found;
    }

    void loadTags() {
        // Tags are read only for the five registries in TAG_FOLDERS, and each entry must be a
        // plain id string; vanilla tag files may also list objects with "id" and "required" and
        // may set "replace", which this loader never reads.
        TAG_FOLDERS.forEach((folder, registry) -> under("tags/" + folder).forEach((id, json) -> {
            List<ResourceLocation> values = new ArrayList<>();
            json.getAsJsonArray("values").forEach(value -> values.add(new ResourceLocation(value.getAsString())));
            TagKey.bind(TagKey.m_203882_(registry, id), values);
        }));
    }

    /** Curios: the slot types given to players by the entity files, with their sizes. */
    void loadCuriosSlots() {
        Map<String, Integer> sizes = new LinkedHashMap<>();
        under("curios/slots").forEach((id, json) -> sizes.put(id.m_135815_(), json.has("size") ? json.get("size").getAsInt() : 1));
        under("curios/entities").values().forEach(json -> {
            if (json.getAsJsonArray("entities").toString().contains("\"player\"")) {
                json.getAsJsonArray("slots").forEach(slot -> CuriosHost.registerSlot(slot.getAsString(), sizes.getOrDefault(slot.getAsString(), 1)));
            }
        });
    }

    void loadLoot(LootDataManager lootData) {
        under("loot_tables").forEach((id, json) -> lootData.addTable(LootTable.fromJson(id, json)));
        List<IGlobalLootModifier> modifiers = new ArrayList<>();
        // Only the one global_loot_modifiers file kept in files is read, so when several classpath
        // roots hold it, the last root walked wins; Forge instead merges the entries of every pack
        // unless one of them sets "replace".
        for (JsonElement entry : files.get(new ResourceLocation("forge", "loot_modifiers/global_loot_modifiers")).getAsJsonArray("entries")) {
            ResourceLocation id = new ResourceLocation(entry.getAsString());
            JsonObject json = files.get(new ResourceLocation(id.m_135827_(), "loot_modifiers/" + id.m_135815_()));
            Codec<? extends IGlobalLootModifier> codec = ForgeRegistry.of(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS)
                    .getValue(new ResourceLocation(json.get("type").getAsString()));
            modifiers.add(codec.decode(json));
        }
        lootData.setGlobalLootModifiers(modifiers);
    }

    List<Advancement> loadAdvancements() {
        List<Advancement> advancements = new ArrayList<>();
        under("advancements").forEach((id, json) -> advancements.add(Advancement.fromJson(id, json)));
        return advancements;
    }
}
