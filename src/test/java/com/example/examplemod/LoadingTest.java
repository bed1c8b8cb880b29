/*
 * Checks that the mod loads and exposes what it registers. One test reruns this class's main in a
 * child JVM to capture the startup log in order. Another scans the compiled class files for event
 * subscribers that touch client classes. The rest start the in-process Host and compare every
 * deferred register with the game registries, check the Jeff and symbiote attribute values, the
 * creative tab contents, and the item tooltips against the English lang file.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.block.ModBlocks;
import com.example.examplemod.effect.ModEffects;
import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.item.DescriptionItem;
import com.example.examplemod.item.ModCreativeTabs;
import com.example.examplemod.item.ModItems;
import com.example.examplemod.menu.ModMenuTypes;
import com.example.examplemod.particle.ModParticles;
import com.example.examplemod.sound.ModSounds;
import com.example.examplemod.worldgen.ModFeatures;
import host.Host;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

/** Jobs 1-3: the mod loads (registers, attributes, log), its creative tab, its tooltips. */
public class LoadingTest {
    /** Run in a fresh JVM by the log test: loads the mod once, as the game starts. */
    public static void main(String[] args) {
        // Starting the host runs the mod's setup, which prints the lines the log test reads from
        // this process's output.
        Host.start();
    }

    @Test
    void modLoadLogsTheFourLinesInOrder() throws Exception {
        // The child uses the same Java binary and class path as this test, so it loads the same
        // classes. Its stderr is merged into stdout so log lines are caught whichever stream they
        // go to.
        Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), LoadingTest.class.getName()).redirectErrorStream(true).start();
        // Reading all of the output before waiting keeps the child from blocking on a full pipe.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The captured output is the failure message, so a crash in the child shows up with its
        // trace.
        assertEquals(0, process.waitFor(), out);
        // Only lines holding the marker count, and each keeps the text after it; 10 is the length
        // of "JeffMod - ", so "...JeffMod - HELLO FROM COMMON SETUP" yields "HELLO FROM COMMON
        // SETUP".
        List<String> lines = out.lines().filter(l -> l.contains("JeffMod - ")).map(l -> l.substring(l.indexOf("JeffMod - ") + 10)).toList();
        // Order matters: common setup comes first, then client setup, then the player name line,
        // and last the server start.
        assertEquals(List.of("HELLO FROM COMMON SETUP", "HELLO FROM CLIENT SETUP", "MINECRAFT NAME >> Dev", "HELLO from server starting"), lines);
    }

    /** A dedicated server registers only the subscribers meant for it, so none that loads client classes may be among them. */
    @Test
    void subscribersThatUseClientClassesAreClientOnly() throws Exception {
        // The root is the location the mod's classes load from; walking it below
        // com/example/examplemod reaches every compiled class of the mod, nested ones included.
        Path root = Path.of(JeffMod.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        for (Path file : Files.walk(root.resolve("com/example/examplemod")).filter(f -> f.toString().endsWith(".class")).toList()) {
            // ISO-8859-1 maps every byte to exactly one char, so the raw class file can be
            // searched as text without decoding errors.
            String bytes = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
            // A class is checked only when its bytes name the subscriber annotation and also
            // mention the client package; all other classes are skipped.
            if (!bytes.contains("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;") || !bytes.contains("net/minecraft/client/")) continue;
            // Turns a relative path such as com/example/examplemod/Foo$Bar.class into the binary
            // name com.example.examplemod.Foo$Bar.
            String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
            // Loading with initialize set to false reads the annotation without running static
            // initialisers.
            Mod.EventBusSubscriber subscriber = Class.forName(name, false, getClass().getClassLoader()).getAnnotation(Mod.EventBusSubscriber.class);
            // The annotation must list the client side and nothing else; an empty or two-sided
            // value fails with the class name.
            assertArrayEquals(new Dist[] {Dist.CLIENT}, subscriber.value(), name);
        }
    }

    @Test
    void everyRegisterIsFilledAndJeffAndSymbioteHaveAttributes() {
        // Starting the host registers everything, so each register below must resolve through the
        // game registry by id.
        Host host = Host.start();
        filled(ModSounds.SOUND_EVENTS, BuiltInRegistries.f_256894_);
        filled(ModEntities.ENTITIES, BuiltInRegistries.f_256780_);
        filled(ModItems.ITEMS, BuiltInRegistries.f_257033_);
        filled(ModCreativeTabs.CREATIVE_MODE_TABS, BuiltInRegistries.f_279662_);
        filled(ModParticles.PARTICLES, BuiltInRegistries.f_257034_);
        filled(ModBlocks.BLOCKS, BuiltInRegistries.f_256975_);
        filled(ModFeatures.FEATURES, BuiltInRegistries.f_256810_);
        filled(ModEffects.MOB_EFFECTS, BuiltInRegistries.f_256974_);
        filled(ModMenuTypes.MENUS, BuiltInRegistries.f_256818_);

        // Entities are built fresh from the registered types in the host level, so the values read
        // are their defaults.
        LivingEntity jeff = ModEntities.JEFF.get().m_20615_(host.level);
        assertEquals(250, jeff.m_21233_());
        assertEquals(250, jeff.m_21223_());
        // The tolerance absorbs floating-point error around 0.35.
        assertEquals(0.35, jeff.m_21133_(Attributes.f_22279_), 1e-9);
        assertEquals(4, jeff.m_21133_(Attributes.f_22281_));
        LivingEntity symbiote = ModEntities.SYMBIOTE.get().m_20615_(host.level);
        assertEquals(30, symbiote.m_21233_());
        assertEquals(5, symbiote.m_21133_(Attributes.f_22281_));
    }

    /**
     * For every entry of the deferred register, the game registry must return the very same object
     * under that id; assertSame catches a different instance, and the id in the message names the
     * entry.
     */
    private static <T> void filled(DeferredRegister<T> register, Registry<T> registry) {
        for (RegistryObject<T> entry : register.getEntries())
            assertSame(entry.get(), registry.m_7745_(entry.getId()), entry.getId().toString());
    }

    @Test
    void creativeTabListsEveryEntryOnceInOrder() {
        Host.start();
        CreativeModeTab tab = ModCreativeTabs.JEFF_TAB.get();
        // The tab's contents are filled by this call before they are read; it is given the flags
        // f_244377_ and false.
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(FeatureFlags.f_244377_, false));
        // Each displayed stack is mapped to its item's registry path, such as jeff_spawner, in
        // display order, so a duplicate, missing or moved entry breaks the equality.
        List<String> ids = tab.m_261235_().stream().map(s -> BuiltInRegistries.f_257033_.m_7981_(s.m_41720_()).m_135815_()).toList();
        assertEquals(List.of("jeff_spawner", "jeff_classic_token", "jeff_symbiote_bond", "jeff_beach_gear", "jeff_flower_crown",
                "symbiote_goo", "neutralized_symbiote_piece", "symbiote_rift_core", "jeff_potato_charm", "jeff_axley_plushie",
                "experiment_snack", "golden_fish", "mp4_player", "jeff_guidebook", "jeff_recovery_bed", "jeff_binder", "recovery_check",
                "jeffium_ore", "jeffium_ingot", "jeff_spear", "jeffium_helmet", "jeffium_chestplate", "jeffium_leggings",
                "jeffium_boots", "jeffium_sword", "jeffium_pickaxe", "jeffium_axe", "jeffium_shovel", "jeffium_hoe",
                "jeff_iron_armor", "jeff_diamond_armor", "jeff_netherite_armor", "jeffium_jeff_armor", "jeff_backpack", "jeff_ball",
                "r_guitar", "its_jeff_whistle", "axley_whistle"), ids);
        // Exactly three of the 38 listed entries are block items.
        assertEquals(3, tab.m_261235_().stream().filter(s -> s.m_41720_() instanceof BlockItem).count());
        assertSame(ModItems.JEFF_ICON.get(), tab.m_40787_().m_41720_());
        assertEquals("creativetab.jeffmod.jeff_tab", tab.m_40786_().getString());
    }

    @Test
    void tooltipsAreOneGrayTranslatedLine() {
        Host.start();
        String lang = Minecraft.readResource("assets/jeffmod/lang/en_us.json");
        // The spawner is added by hand because the filter that follows only gathers
        // DescriptionItem instances; ten items must be described in all.
        List<Item> described = new ArrayList<>(List.of(ModItems.JEFF_SPAWNER.get()));
        ModItems.ITEMS.getEntries().stream().map(RegistryObject::get).filter(i -> i instanceof DescriptionItem).forEach(described::add);
        assertEquals(10, described.size());
        for (Item item : described) {
            // For example, the spawner's key is item.jeffmod.jeff_spawner.desc.
            String key = "item.jeffmod." + BuiltInRegistries.f_257033_.m_7981_(item).m_135815_() + ".desc";
            List<Component> tooltip = new ArrayList<>();
            // The tooltip is built with a null level and a fresh stack of one.
            item.m_7373_(new ItemStack(item), null, tooltip, TooltipFlag.f_256752_);
            // The tooltip must be exactly one line, the translatable key styled gray, with nothing
            // added.
            assertEquals(List.of(Component.m_237115_(key).m_130940_(ChatFormatting.GRAY)), tooltip, key);
            // The pattern escapes the key's dots and uses (?s) so .* can span the file's newlines.
            // The value must start with a capital letter and have at least one more non-quote
            // character, so an empty or lower-case entry fails.
            assertTrue(lang.matches("(?s).*\"" + key.replace(".", "\\.") + "\"\\s*:\\s*\"[A-Z][^\"]+\".*"), "no words for " + key);
        }
    }
}
