// Stand-in host (not the game, Forge or GeckoLib): loads the mod on a client the way Forge's loader does.
package host;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.GameData;

/**
 * Reads META-INF/mods.toml for the mod id, constructs the @Mod class of that id with the mod bus, registers the
 * @Mod.EventBusSubscriber classes of its package on their bus (client side), then fires the registry events, attribute
 * creation, common and client setup, key mappings, particle providers and entity renderers. Once per JVM, as the game loads
 * a mod once; each Host then starts its own integrated server.
 */
public final class ModLoader {
    /** The key mappings the mod registered (RegisterKeyMappingsEvent). */
    public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
    private static String modId;

    private ModLoader() {}

    public static synchronized String load() {
        if (modId != null) return modId;
        try {
            URL toml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
            Path root = Path.of(toml.toURI()).getParent().getParent();
            Matcher id = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(Path.of(toml.toURI())));
            if (!id.find()) throw new IllegalStateException("mods.toml names no modId");
            Class<?> modClass = null;
            for (Class<?> c : annotated(root, root, "Lnet/minecraftforge/fml/common/Mod;")) {
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(id.group(1))) modClass = c;
            }
            if (modClass == null) throw new IllegalStateException("No @Mod(\"" + id.group(1) + "\") class on the classpath");
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            modClass.getDeclaredConstructor().newInstance();
            for (Class<?> c : annotated(root, root.resolve(modClass.getPackageName().replace('.', '/')), "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) {
                Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(id.group(1)))
                        && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) subscriber.bus().bus().get().register(c);
            }
            GameData.postRegisterEvents(modBus);
            modBus.post(new EntityAttributeCreationEvent());
            modBus.post(new FMLCommonSetupEvent());
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new RegisterKeyMappingsEvent(KEY_MAPPINGS));
            modBus.post(new RegisterParticleProvidersEvent(Minecraft.m_91087_().f_91061_));
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            return modId = id.group(1);
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Loading the mod failed", e);
        }
    }

    /** The classes under dir whose class file names the annotation descriptor (as Forge's scan reads the class files). */
    private static List<Class<?>> annotated(Path root, Path dir, String descriptor) throws IOException, ClassNotFoundException {
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                if (!new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains(descriptor)) continue;
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                found.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
            }
        }
        return found;
    }
}
