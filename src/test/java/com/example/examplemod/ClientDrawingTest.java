/*
 * Renders mod entities and particles through the test scene and checks which model, texture and
 * animation files, and which animation per controller, each draw picks. render takes the last
 * record from the GeoEntityRenderer and asserts that all three of its files exist under assets, so
 * every check also proves the resources are present. files flattens a record into one comparable
 * string. load rebuilds a Jeff from an edited save tag so tests can set states such as Recovering
 * directly. movement also checks that every chosen animation name appears in jeff.animation.json.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.client.particle.JeffParticle;
import com.example.examplemod.entity.AxleyEntity;
import com.example.examplemod.entity.JeffEntity;
import com.example.examplemod.entity.JeffVariant;
import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.entity.projectile.AquaBurstProjectile;
import com.example.examplemod.entity.projectile.HealingBubbleProjectile;
import com.example.examplemod.particle.ModParticles;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.GeoEntityRenderer.Rendered;

/** Jobs 57-58: renderers, GeckoLib models and controllers, the mod's particles. */
public class ClientDrawingTest {
    /**
     * JUnit 5 creates a new test instance per method, so each test gets its own scene and shares
     * no entities with the others.
     */
    private final Scene s = new Scene();

    private Rendered render(Entity entity) {
        List<Rendered> all = ((GeoEntityRenderer<?>) s.host.render(entity)).rendered;
        // The last record in the renderer's list is taken as the draw for the entity just
        // rendered.
        Rendered r = all.get(all.size() - 1);
        for (ResourceLocation file : List.of(r.model(), r.texture(), r.animation()))
            assertNotNull(Minecraft.readResource("assets/" + file.m_135827_() + "/" + file.m_135815_()), "missing " + file);
        return r;
    }

    private static String files(Rendered r) {
        // This gives, for example, geo/entity/axley.geo.json textures/entity/axley.png
        // animations/entity/axley.animation.json {controller=ultimate}, which is the form the
        // assertions build.
        return r.model().m_135815_() + " " + r.texture().m_135815_() + " " + r.animation().m_135815_() + " " + r.animations();
    }

    @Test
    void everyEntityTypeRendersThroughItsModel() {
        // Maps an entity id to the animation its controller must play. Types that are neither
        // listed nor item-rendered are rendered but not checked.
        Map<String, String> plays = Map.of("symbiote", "idle", "axley", "ultimate", "water_spiral", "spin", "water_splash", "splash");
        for (RegistryObject<EntityType<?>> type : ModEntities.ENTITIES.getEntries()) {
            Entity entity = type.get().m_20615_(s.host.level);
            String name = type.getId().m_135815_();
            if (s.host.render(entity) instanceof ThrownItemRenderer<?> thrown)
                assertEquals("jeffmod:symbiote_goo", thrown.rendered.get(0).m_41720_().toString());
            else if (plays.containsKey(name))
                assertEquals(("geo/entity/N.geo.json textures/entity/N.png animations/entity/N.animation.json {controller="
                        + plays.get(name) + "}").replace("N", name), files(render(entity)));
        }
        AxleyEntity axley = ModEntities.AXLEY.get().m_20615_(s.host.level);
        // With the recovery visual on, Axley's controller plays recovery instead of ultimate.
        axley.setRecoveryVisual(true);
        assertEquals("{controller=recovery}", render(axley).animations().toString());

        // Projectiles take their texture from the shooting Jeff's variant.
        JeffEntity jeff = s.tamedJeff();
        for (JeffVariant variant : JeffVariant.values()) {
            jeff.setVariant(variant);
            // The suffix is the variant's texture name after its first four characters. The bubble
            // texture always takes it, but the aqua burst texture drops it for POTATO.
            String suffix = variant.getTextureName().substring(4);
            assertEquals("geo/healing_bubble.geo.json textures/entity/healing_bubble" + suffix
                    + ".png animations/healing_bubble.animation.json {}", files(render(new HealingBubbleProjectile(s.host.level, jeff))));
            assertEquals("geo/aqua_burst.geo.json textures/entity/aqua_burst" + (variant == JeffVariant.POTATO ? "" : suffix)
                    + ".png animations/aqua_burst.animation.json {controller=fly}", files(render(new AquaBurstProjectile(s.host.level, jeff))));
        }
    }

    @Test
    void jeffsModelPicksFilesByVariantAndSleep() {
        JeffEntity jeff = s.tamedJeff();
        for (JeffVariant variant : JeffVariant.values()) {
            jeff.setVariant(variant);
            // Only POTATO and RODRIGO have their own geometry file, and every other variant uses
            // jeff.geo.json. The texture and the shared jeff.animation.json are checked for all
            // variants.
            String geo = variant == JeffVariant.POTATO || variant == JeffVariant.RODRIGO ? variant.getTextureName() : "jeff";
            String expected = "geo/" + geo + ".geo.json textures/entity/" + variant.getTextureName() + "%s.png animations/jeff.animation.json";
            // Command 0 must give the plain texture and command 7 the _sleep one. A Jeff loaded
            // with Recovering set must also show _sleep.
            jeff.applyCommandMode(0, s.owner);
            assertTrue(files(render(jeff)).startsWith(String.format(expected, "")));
            jeff.applyCommandMode(7, s.owner);
            assertTrue(files(render(jeff)).startsWith(String.format(expected, "_sleep")));
            JeffEntity recovering = load(tag -> {
                tag.m_128405_("Variant", variant.getId());
                tag.m_128379_("Recovering", true);
            });
            assertTrue(files(render(recovering)).startsWith(String.format(expected, "_sleep")), variant.toString());
        }
    }

    /** A Jeff loaded from a saved tag changed by the edit. */
    private JeffEntity load(Consumer<CompoundTag> edit) {
        JeffEntity jeff = s.wildJeff();
        // Saving first yields a complete tag, so the edit changes only the keys it sets before the
        // Jeff reloads from it.
        CompoundTag tag = jeff.m_20240_(new CompoundTag());
        edit.accept(tag);
        jeff.m_20258_(tag);
        return jeff;
    }

    private String movement(JeffEntity jeff) {
        Map<String, String> chosen = render(jeff).animations();
        String jeffAnimations = Minecraft.readResource("assets/jeffmod/animations/jeff.animation.json");
        // Null entries are skipped. Each named animation must appear in quotes in the file, so a
        // name that is only part of a longer animation name does not pass.
        chosen.values().stream().filter(a -> a != null).forEach(a -> assertTrue(jeffAnimations.contains("\"" + a + "\""), a));
        return chosen.get("movement_controller");
    }

    @Test
    void jeffsControllersPickTheAnimationOfEachState() {
        JeffEntity jeff = s.tamedJeff();
        jeff.applyCommandMode(1, s.owner); // seated: a random stroll (1 in 60 ticks) would make the ticks below "walk"
        s.host.tick(1);
        assertEquals("idle", movement(jeff));
        jeff.m_6034_(jeff.m_20185_() + 0.5, 64, jeff.m_20189_());
        assertEquals("walk", movement(jeff));
        // Water at his feet must switch the movement animation to swimming. Air plus one tick puts
        // him back on land before the next check.
        s.host.level.m_46597_(jeff.m_20183_(), Blocks.f_49990_.m_49966_());
        assertEquals("swimming", movement(jeff));
        s.host.level.m_46597_(jeff.m_20183_(), Blocks.f_50016_.m_49966_());
        s.host.tick(1);
        // After entity event 60 is broadcast for him, the movement controller must show idle_rare.
        s.host.level.m_7605_(jeff, (byte) 60);
        assertEquals("idle_rare", movement(jeff));
        jeff.applyCommandMode(10, s.owner);
        assertEquals("shoulder_idle", movement(jeff));
        jeff.applyCommandMode(10, s.owner);
        jeff.applyCommandMode(6, s.owner);
        assertTrue(List.of("dance", "dance_rare").contains(movement(jeff)));
        jeff.applyCommandMode(7, s.owner);
        assertEquals("sleep", movement(jeff));
        // Eating must win over the sleep command given just before.
        jeff.setEating(true);
        assertEquals("eat", movement(jeff));

        List<String> recovery = List.of("recovery_sleep", "recovery_sleep_rare", "recovery_sleep_axley", "recovery_sleep");
        // RecoverySleepVariant values 0 to 3 pick the animation at that index of the list, so both
        // 0 and 3 expect recovery_sleep.
        for (int v = 0; v < 4; v++) {
            int variant = v;
            assertEquals(recovery.get(v), movement(load(tag -> {
                tag.m_128379_("Recovering", true);
                tag.m_128405_("RecoverySleepVariant", variant);
            })));
        }

        // Triggered animations play on their controller while the lock stops the movement controller.
        JeffEntity petted = s.tamedJeff();
        s.click(petted);
        Map<String, String> chosen = render(petted).animations();
        assertNull(chosen.get("movement_controller"));
        assertEquals("pet", chosen.get("pet_controller"));

        JeffEntity biter = s.tamedJeff();
        Sheep sheep = EntityType.f_20520_.m_20615_(s.host.level);
        sheep.m_6034_(1.5, 64, 0.5);
        s.host.level.m_7967_(sheep);
        assertTrue(biter.m_7327_(sheep));
        chosen = render(biter).animations();
        assertNull(chosen.get("movement_controller"));
        assertEquals("bite", chosen.get("attack_controller"));

        // It's Jeff: the ultimate controller follows the stage.
        JeffEntity diver = s.tamedJeff();
        // A charge of 100 lets commandItsJeff start. After that, each 40 ticks must move the
        // ultimate controller to the next stage in the listed order, with movement locked
        // throughout.
        diver.setJeffUltimateCharge(100);
        assertTrue(diver.commandItsJeff(s.owner));
        for (String stage : List.of("its_jeff_dive", "its_jeff_swallow", "its_jeff_swim")) {
            chosen = render(diver).animations();
            assertEquals(stage, chosen.get("jeff_ultimate_controller"));
            assertNull(chosen.get("movement_controller"));
            s.host.tick(40);
        }
    }

    @Test
    void everyModParticleIsAJeffParticleWithItsTexture() {
        // Exactly 8 particle types are expected, so registering another one means changing this
        // count.
        assertEquals(8, ModParticles.PARTICLES.getEntries().size());
        for (RegistryObject<?> type : ModParticles.PARTICLES.getEntries()) {
            Particle particle = s.host.spawnParticle((SimpleParticleType) type.get(), 0, 65, 0, 0.1, 0, 0);
            assertInstanceOf(JeffParticle.class, particle, type.getId().toString());
            assertSame(ParticleRenderType.f_107431_, particle.m_7556_());
            ResourceLocation sprite = ((TextureSheetParticle) particle).sprite().name();
            // Each sprite's name must equal its particle type's id, so the texture file under
            // textures/particle is named after the particle.
            assertEquals(type.getId(), sprite);
            assertNotNull(Minecraft.readResource("assets/jeffmod/textures/particle/" + sprite.m_135815_() + ".png"), sprite.toString());
        }
    }
}
