// Stand-in for FML's mod loading: finds the mod through META-INF/mods.toml, constructs it, registers its subscribers, fires RegisterEvent.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import com.electronwill.nightconfig.core.CommentedConfig;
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

/**
 * Loads the one mod found on the classpath, as Forge does, in this order:
 * <ol>
 *   <li>{@link #load(Dist)}: reads META-INF/mods.toml (modId), scans the mod's class files with ASM for
 *       {@code @Mod} and {@code @Mod.EventBusSubscriber}, sets {@link FMLEnvironment#dist}, constructs the
 *       {@code @Mod} class with {@link FMLJavaModLoadingContext#get()} giving the new mod bus, registers each
 *       subscriber class whose dists include this one on its bus (MOD: the mod bus, FORGE:
 *       {@link MinecraftForge#EVENT_BUS}), then fires {@link RegisterEvent} on the mod bus for every registry;</li>
 *   <li>then the host (standin.Host) loads the configs and posts FMLCommonSetupEvent (and on a client
 *       FMLClientSetupEvent and the client registration events) with {@link #postModBusEvent(Event)}.</li>
 * </ol>
 * A subscriber for other dists is never loaded: its annotation is read from the class file bytes.
 * <p>
 * The mod's registries and RegistryObjects are static state, so a JVM loads the mod once: a second
 * {@code load} on the same dist returns the same loader; on another dist it throws (boot the other dist
 * in another JVM).
 */
public final class ModLoader {
    private static final String MOD_DESC = Type.getDescriptor(Mod.class);
    private static final String SUBSCRIBER_DESC = Type.getDescriptor(Mod.EventBusSubscriber.class);
    private static final String[] STAND_IN_PREFIXES = {
        "net/minecraft/", "net/minecraftforge/", "top/", "me/", "dev/", "org/", "com/", "standin/", "META-INF/"
    };

    private static ModLoader loaded;
    private static ModLoader loading;

    private final Dist dist;
    private final String modId;
    private final IEventBus modBus = new EventBus();
    private final List<String> subscriberClassNames = new ArrayList<>();
    private Object modInstance;

    private record Subscriber(String className, String modid, List<Dist> dists, Mod.EventBusSubscriber.Bus bus) {
    }

    private ModLoader(Dist dist, String modId) {
        this.dist = dist;
        this.modId = modId;
    }

    /** Loads the mod on {@code dist} (once per JVM; see the class comment). */
    public static synchronized ModLoader load(Dist dist) {
        if (loaded != null) {
            if (loaded.dist != dist) {
                throw new IllegalStateException("The mod is already loaded on " + loaded.dist
                        + " in this JVM; load it on " + dist + " in another JVM");
            }
            return loaded;
        }
        ClassLoader classLoader = classLoader();
        URL modsToml = classLoader.getResource("META-INF/mods.toml");
        if (modsToml == null) {
            throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        }
        ModLoader loader = new ModLoader(dist, readModId(modsToml));
        loading = loader;
        try {
            loader.run(modsToml, classLoader);
            loaded = loader;
        } finally {
            loading = null;
            FMLJavaModLoadingContext.setActive(null);
        }
        return loader;
    }

    /** The loaded mod's loader (also while it loads), or null before {@link #load(Dist)}. */
    public static synchronized ModLoader get() {
        return loaded != null ? loaded : loading;
    }

    private void run(URL modsToml, ClassLoader classLoader) {
        String modClass = null;
        List<Subscriber> subscribers = new ArrayList<>();
        for (ClassNode node : scanModClasses(modsToml)) {
            String className = node.name.replace('/', '.');
            if (node.visibleAnnotations == null) {
                continue;
            }
            for (AnnotationNode annotation : node.visibleAnnotations) {
                if (annotation.desc.equals(MOD_DESC) && modId.equals(value(annotation, "value", null))) {
                    modClass = className;
                } else if (annotation.desc.equals(SUBSCRIBER_DESC)) {
                    subscribers.add(subscriber(className, annotation));
                }
            }
        }
        if (modClass == null) {
            throw new IllegalStateException("No @Mod(\"" + modId + "\") class next to " + modsToml);
        }

        FMLEnvironment.dist = dist;
        ForgeRegistries.ITEMS.getRegistryKey(); // makes Forge's registries first, so their RegisterEvents fire first
        FMLJavaModLoadingContext.setActive(new FMLJavaModLoadingContext(modBus));
        modInstance = construct(load(modClass, classLoader));

        for (Subscriber s : subscribers) {
            if ((!s.modid().isEmpty() && !s.modid().equals(modId)) || !s.dists().contains(dist)) {
                continue;
            }
            IEventBus bus = s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS;
            bus.register(load(s.className(), classLoader));
            subscriberClassNames.add(s.className());
        }

        for (ForgeRegistry<?> registry : ForgeRegistry.all()) {
            modBus.post(new RegisterEvent(registry));
        }
    }

    public Dist getDist() {
        return dist;
    }

    public String getModId() {
        return modId;
    }

    public IEventBus getModBus() {
        return modBus;
    }

    public Object getModInstance() {
        return modInstance;
    }

    /** The @Mod.EventBusSubscriber classes registered on this dist, in registration (class name) order. */
    public List<String> getSubscriberClassNames() {
        return List.copyOf(subscriberClassNames);
    }

    /** Posts an event on the mod bus (setup events, config events, client registration events); returns whether it was canceled. */
    public boolean postModBusEvent(Event event) {
        return modBus.post(event);
    }

    private static ClassLoader classLoader() {
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        return context != null ? context : ModLoader.class.getClassLoader();
    }

    private static String readModId(URL modsToml) {
        try (Reader reader = new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8)) {
            CommentedConfig toml = new TomlParser().parse(reader);
            List<Config> mods = toml.get("mods");
            if (mods == null || mods.isEmpty() || mods.get(0).get("modId") == null) {
                throw new IllegalStateException("No [[mods]] modId in " + modsToml);
            }
            return mods.get(0).get("modId");
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + modsToml, e);
        }
    }

    /** The class files beside META-INF/mods.toml (a folder or a jar), outside the stand-in packages, by name. */
    private static List<ClassNode> scanModClasses(URL modsToml) {
        TreeMap<String, ClassNode> classes = new TreeMap<>();
        try {
            if (modsToml.getProtocol().equals("jar")) {
                JarURLConnection connection = (JarURLConnection) modsToml.openConnection();
                try (JarFile jar = new JarFile(Paths.get(connection.getJarFileURL().toURI()).toFile())) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        JarEntry entry = entries.nextElement();
                        if (isModClass(entry.getName())) {
                            try (InputStream in = jar.getInputStream(entry)) {
                                ClassNode node = read(in.readAllBytes());
                                classes.put(node.name, node);
                            }
                        }
                    }
                }
            } else {
                Path root = Paths.get(modsToml.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : (Iterable<Path>) files::iterator) {
                        String name = root.relativize(file).toString().replace(java.io.File.separatorChar, '/');
                        if (isModClass(name)) {
                            ClassNode node = read(Files.readAllBytes(file));
                            classes.put(node.name, node);
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot scan the mod's classes next to " + modsToml, e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException("Bad location " + modsToml, e);
        }
        return new ArrayList<>(classes.values());
    }

    private static boolean isModClass(String path) {
        if (!path.endsWith(".class") || path.endsWith("module-info.class") || path.endsWith("package-info.class")) {
            return false;
        }
        for (String prefix : STAND_IN_PREFIXES) {
            if (path.startsWith(prefix)) {
                return false;
            }
        }
        return true;
    }

    private static ClassNode read(byte[] bytes) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        return node;
    }

    private static Subscriber subscriber(String className, AnnotationNode annotation) {
        String modid = (String) value(annotation, "modid", "");
        List<Dist> dists = new ArrayList<>(List.of(Dist.values()));
        Object distValues = value(annotation, "value", null);
        if (distValues != null) {
            dists.clear();
            for (Object d : (List<?>) distValues) {
                dists.add(Dist.valueOf(((String[]) d)[1]));
            }
        }
        Object busValue = value(annotation, "bus", null);
        Mod.EventBusSubscriber.Bus bus = busValue == null ? Mod.EventBusSubscriber.Bus.FORGE
                : Mod.EventBusSubscriber.Bus.valueOf(((String[]) busValue)[1]);
        return new Subscriber(className, modid, dists, bus);
    }

    /** An annotation member as ASM keeps it (enum: {desc, name}; array: a List), or the default. */
    private static Object value(AnnotationNode annotation, String name, Object fallback) {
        if (annotation.values != null) {
            for (int i = 0; i < annotation.values.size(); i += 2) {
                if (annotation.values.get(i).equals(name)) {
                    return annotation.values.get(i + 1);
                }
            }
        }
        return fallback;
    }

    private static Class<?> load(String className, ClassLoader classLoader) {
        try {
            return Class.forName(className, true, classLoader);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Mod class " + className + " not found", e);
        }
    }

    private static Object construct(Class<?> modClass) {
        try {
            return modClass.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) {
                throw re;
            }
            if (cause instanceof Error err) {
                throw err;
            }
            throw new IllegalStateException("Constructing " + modClass.getName() + " failed", cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass.getName(), e);
        }
    }
}
