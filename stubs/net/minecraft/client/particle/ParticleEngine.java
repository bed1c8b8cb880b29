// Stand-in for Minecraft 1.20.1 net.minecraft.client.particle.ParticleEngine: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** Makes particles through the providers registered for their types and ticks them. */
public class ParticleEngine {
    private static final Pattern TEXTURES = Pattern.compile("\"textures\"\\s*:\\s*\\[([^\\]]*)]");
    private static final Pattern STRING = Pattern.compile("\"([^\"]+)\"");
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    public final List<Particle> particles = new ArrayList<>();

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> m_107419_(SpriteSet sprites);
    }

    /** A sprite provider needs its type's definition assets/<ns>/particles/<name>.json listing its textures (the game fails its resource load otherwise). */
    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        ResourceLocation id = BuiltInRegistries.f_257034_.m_7981_(type);
        String json = Minecraft.readResource("assets/" + id.m_135827_() + "/particles/" + id.m_135815_() + ".json");
        Matcher list = json == null ? null : TEXTURES.matcher(json);
        if (list == null || !list.find()) throw new IllegalStateException("Missing texture list for particle " + id);
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        for (Matcher m = STRING.matcher(list.group(1)); m.find(); ) sprites.add(new TextureAtlasSprite(new ResourceLocation(m.group(1))));
        providers.put(type, registration.m_107419_(random -> sprites.get(random.m_188503_(sprites.size()))));
    }

    /** The particle its type's provider makes (added to the live particles), or null when the type has no provider. */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle createParticle(T options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.m_6012_());
        Particle particle = provider == null ? null : provider.m_6966_(options, level, x, y, z, xd, yd, zd);
        if (particle != null) particles.add(particle);
        return particle;
    }

    public void tick() {
        particles.forEach(Particle::m_5989_);
        particles.removeIf(p -> p.f_107220_);
    }
}
