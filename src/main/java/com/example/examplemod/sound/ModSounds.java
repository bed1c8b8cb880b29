/*
 * Registers the mod's sound events under the jeffmod namespace: a fixed set of named effects plus
 * one event per song key. Every field goes through register, which turns a name into a deferred
 * SoundEvent whose location is jeffmod:<name>. SOUND_EVENTS collects them all and has to be
 * attached to an event bus before any RegistryObject here can be resolved. SONG_KEYS keeps the
 * play order, while SONGS gives the event for a key.
 */
package com.example.examplemod.sound;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * Every sound event is jeffmod:<name> and needs an entry of that name in sounds.json.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "jeffmod");

    /**
     * Static fields initialise in declaration order, and SOUND_EVENTS is declared above, so it
     * already exists when each of these register calls runs.
     */
    public static final RegistryObject<SoundEvent> HEAL_BUBBLE_SPIT = register("heal_bubble_spit");
    public static final RegistryObject<SoundEvent> ITS_JEFF_90 = register("its_jeff_90");
    public static final RegistryObject<SoundEvent> ITS_JEFF_DIVE = register("its_jeff_dive");
    public static final RegistryObject<SoundEvent> ITS_JEFF_LOW = register("its_jeff_low");
    public static final RegistryObject<SoundEvent> ITS_JEFF_READY = register("its_jeff_ready");
    public static final RegistryObject<SoundEvent> ITS_JEFF_SPIT = register("its_jeff_spit");
    public static final RegistryObject<SoundEvent> ITS_JEFF_SWALLOW = register("its_jeff_swallow");
    public static final RegistryObject<SoundEvent> JEFF_AQUA_BURST = register("jeff_aqua_burst");
    public static final RegistryObject<SoundEvent> JEFF_AXLEY_ULTIMATE = register("jeff_axley_ultimate");
    public static final RegistryObject<SoundEvent> JEFF_BITE = register("jeff_bite");
    public static final RegistryObject<SoundEvent> JEFF_DEATH = register("jeff_death");
    public static final RegistryObject<SoundEvent> JEFF_HURT = register("jeff_hurt");
    public static final RegistryObject<SoundEvent> JEFF_IDLE = register("jeff_idle");
    public static final RegistryObject<SoundEvent> JEFF_IDLE_1 = register("jeff_idle_1");
    public static final RegistryObject<SoundEvent> JEFF_PET = register("jeff_pet");
    public static final RegistryObject<SoundEvent> JEFF_SAD = register("jeff_sad");
    public static final RegistryObject<SoundEvent> JEFF_SLEEP = register("jeff_sleep");

    /**
     * The MP4 player's playlist, in play order. These are the keys JeffEntity knows as favourite
     * songs; each gets its own sound event jeffmod:<key>.
     */
    public static final List<String> SONG_KEYS = List.of(
            "good4u", "dejavu", "soamerican", "vampire", "obsessed", "badidearight",
            "allamericanbitch", "gethimback", "brutal", "dropdead", "happier", "driverslicense",
            "traitor", "logical", "thecure");
    /**
     * Each song key maps to its own registered event, so SONGS has exactly one entry per key. A
     * duplicate key in SONG_KEYS would make Collectors.toMap throw during class initialisation.
     * The map's iteration order is unspecified, so play order must come from SONG_KEYS.
     */
    public static final Map<String, RegistryObject<SoundEvent>> SONGS =
            SONG_KEYS.stream().collect(Collectors.toMap(Function.identity(), ModSounds::register));

    /**
     * The supplier runs only when the registry fires, so each SoundEvent is built then rather than
     * when the class loads.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("jeffmod", name)));
    }
}
