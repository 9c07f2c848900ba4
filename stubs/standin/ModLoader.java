// Stand-in for FML's mod loading: finds the mod through META-INF/mods.toml, constructs it, registers its subscribers, fires RegisterEvent.
package standin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

// Reads the mod's annotations with ASM before loading classes, so a subscriber for another dist is never loaded.
public final class ModLoader {
    private static final String[] STAND_IN_PREFIXES = {
        "net/minecraft/", "net/minecraftforge/", "top/", "me/", "dev/", "org/", "com/", "standin/", "META-INF/"
    };

    private final String modId;
    private final IEventBus modBus = new EventBus();
    private final List<String> subscriberClassNames = new ArrayList<>();

    private ModLoader(String modId) {
        this.modId = modId;
    }

    public static ModLoader load(Dist dist) {
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        URL modsToml = classLoader.getResource("META-INF/mods.toml");
        try (Reader reader = new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8)) {
            List<Config> mods = new TomlParser().parse(reader).get("mods");
            ModLoader loader = new ModLoader(mods.get(0).get("modId"));
            loader.run(dist, Path.of(modsToml.toURI()).getParent().getParent(), classLoader);
            return loader;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException(e instanceof InvocationTargetException ? e.getCause() : e);
        }
    }

    private void run(Dist dist, Path root, ClassLoader classLoader) throws IOException, ReflectiveOperationException {
        TreeMap<String, ClassNode> classes = new TreeMap<>(); // by name: subscribers register in class name order
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString().replace('\\', '/');
                if (name.endsWith(".class") && Stream.of(STAND_IN_PREFIXES).noneMatch(name::startsWith)) {
                    ClassNode node = new ClassNode();
                    new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                    classes.put(node.name, node);
                }
            }
        }
        String modClass = null;
        Map<String, AnnotationNode> subscribers = new LinkedHashMap<>();
        for (ClassNode node : classes.values()) {
            for (AnnotationNode a : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                if (a.desc.equals(Type.getDescriptor(Mod.class)) && modId.equals(value(a, "value"))) {
                    modClass = node.name.replace('/', '.');
                } else if (a.desc.equals(Type.getDescriptor(Mod.EventBusSubscriber.class))) {
                    subscribers.put(node.name.replace('/', '.'), a);
                }
            }
        }
        FMLEnvironment.dist = dist;
        ForgeRegistries.ITEMS.getRegistryKey(); // makes Forge's registries first, so their RegisterEvents fire first
        FMLJavaModLoadingContext.setActive(new FMLJavaModLoadingContext(modBus));
        Class.forName(modClass, true, classLoader).getDeclaredConstructor().newInstance();
        // Each @Mod.EventBusSubscriber class found is registered without reading its modid
        // attribute; FML registers one only when that modid, which defaults to the loading mod's
        // own id, matches the mod being loaded.
        for (Map.Entry<String, AnnotationNode> s : subscribers.entrySet()) {
            List<?> dists = value(s.getValue(), "value"); // enum values as {desc, name}
            if (dists != null && dists.stream().noneMatch(d -> ((String[]) d)[1].equals(dist.name()))) continue;
            String[] bus = value(s.getValue(), "bus");
            (bus != null && bus[1].equals("MOD") ? modBus : MinecraftForge.EVENT_BUS)
                    .register(Class.forName(s.getKey(), true, classLoader));
            subscriberClassNames.add(s.getKey());
        }
        for (ForgeRegistry<?> registry : ForgeRegistry.all()) {
            modBus.post(new RegisterEvent(registry));
        }
    }

    public String getModId() {
        return modId;
    }

    // The @Mod.EventBusSubscriber classes registered on this dist, in registration (class name) order.
    public List<String> getSubscriberClassNames() {
        return List.copyOf(subscriberClassNames);
    }

    // Posts a mod bus event (setup, config, client registration); returns whether it was canceled.
    public boolean postModBusEvent(Event event) {
        return modBus.post(event);
    }

    @SuppressWarnings("unchecked")
    private static <T> T value(AnnotationNode a, String name) {
        for (int i = 0; a.values != null && i < a.values.size(); i += 2) {
            if (a.values.get(i).equals(name)) return (T) a.values.get(i + 1);
        }
        return null;
    }
}
