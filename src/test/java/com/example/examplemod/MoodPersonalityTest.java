/*
 * Drives Jeff's mood and personality on a server Scene, tick by tick, covering mood decay and
 * bands, requests, favourite food, random personality events, sleeping, dancing, the MP4 player,
 * jealousy and the rare idle. Each test gets a fresh Scene and tamed Jeff from the instance
 * fields. Helpers set mood exactly, count owner messages, detect dropped items, and send command
 * packets followed by one tick. Random outcomes are handled by repeating trials with new Jeffs, up
 * to an iteration cap, until each result shows up. The static music manager is stopped after every
 * test.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.client.music.MP4MusicManager;
import com.example.examplemod.entity.JeffEntity;
import com.example.examplemod.entity.JeffVariant;
import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.item.ModItems;
import com.example.examplemod.network.JeffCommandPacket;
import com.example.examplemod.network.ModMessages;
import com.example.examplemod.sound.ModSounds;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** JOBS.md 39 to 48: mood, requests, favourite food, personality events, sleeping, dancing, the MP4 player, jealousy, the rare idle. */
public class MoodPersonalityTest {
    /**
     * JUnit builds a new instance for each test, so every test starts from its own Scene and Jeff.
     */
    final Scene s = new Scene();
    final JeffEntity jeff = s.tamedJeff();

    @AfterEach
    void stopMusic() {
        // The music manager keeps its state behind static calls, so a song left playing would
        // carry into the next test.
        MP4MusicManager.stop();
    }

    void setMood(JeffEntity j, int mood) {
        // Adding the difference reaches the target exactly whatever the current mood; for example,
        // going from 50 to 90 adds 40.
        j.addMood(mood - j.getMood());
    }

    long count(String line) {
        // Counts exact matches among the owner's messages, so a repeated line is counted each time
        // it appears.
        return s.messages().stream().filter(line::equals).count();
    }

    /**
     * These are the items a find or bedside gift may drop; dropped searches the level for any item
     * entity holding one of them.
     */
    static final Set<Item> FINDS = Set.of(Items.f_42398_, Items.f_42500_, Items.f_42401_, Items.f_42402_, Items.f_42526_,
            Items.f_42587_, Items.f_42749_, Items.f_42616_);

    boolean dropped(Set<Item> items) {
        return s.host.level.allEntities().stream().anyMatch(e -> e instanceof ItemEntity i && items.contains(i.m_32055_().m_41720_()));
    }

    /** -1 every 1200 ticks (and every 6000); hearts every 120 at 90+; at 10 or less one message per dip and the sad sound each 1200. */
    @Test
    void moodDecaysWithHeartsAMiserableMessagePerDipAndTheSadSound() {
        setMood(jeff, 100);
        // 1199 ticks is one short of the first decay, so mood is still 100, and 1199 / 120 leaves
        // room for at least nine hearts.
        s.host.tick(1199);
        assertEquals(100, jeff.getMood());
        assertTrue(s.recorded("particle minecraft:heart") >= 9, "a heart every 120 ticks at mood 90+");
        s.host.tick(1);
        assertEquals(99, jeff.getMood(), "one point at tick 1200");

        String sad = "Jeff: Why you no care about me? :( *sad shark noises*";
        // Mood dips to 10, rises above 10 for one tick, then falls to 3: that is two separate dips
        // and so two messages, and staying at 3 for 1195 more ticks adds no third.
        setMood(jeff, 10);
        s.host.tick(5);
        setMood(jeff, 11);
        s.host.tick(1);
        setMood(jeff, 3);
        s.host.tick(1195);
        assertEquals(2, count(sad), "one message per dip to 10");
        // The ticks total 1200 + 5 + 1 + 1195 = 2401, which covers the check at 2400 while mood is
        // 3. At the 1200 check mood was 100, so there is exactly one sad sound.
        assertEquals(1, s.recorded("sound jeffmod:jeff_sad"), "the sad sound at tick 2400");
    }

    /** Bands: 90 Ecstatic, 75 Happy, 50 Alright, 25 Sad, below Miserable; speed 1.15/1.05/1.0/0.9/0.75; the dance reward 6/4/4/2/1. */
    @Test
    void moodBandEdgesGiveTextSpeedAndInteractionReward() {
        // Each row holds mood, text, speed and dance reward, sampled at both edges of every band;
        // for example, 75 and 74 straddle Happy and Alright.
        Object[][] bands = {{100, "Ecstatic", 1.15, 6}, {90, "Ecstatic", 1.15, 6}, {89, "Happy", 1.05, 6}, {75, "Happy", 1.05, 6},
                {74, "Alright", 1.0, 4}, {50, "Alright", 1.0, 4}, {49, "Sad", 0.9, 2}, {25, "Sad", 0.9, 2},
                {24, "Miserable", 0.75, 1}, {0, "Miserable", 0.75, 1}};
        for (Object[] band : bands) {
            int mood = (int) band[0];
            setMood(jeff, mood);
            assertEquals(band[1], jeff.getMoodText(), "text at " + mood);
            assertEquals((double) band[2], jeff.getMoodSpeedMultiplier(), 1e-9, "speed at " + mood);
            // Command 6 is the dance. Its reward is added and capped at 100, so 100 stays at 100
            // and 49 becomes 51.
            send(6);
            assertEquals(Math.min(100, mood + (int) band[3]), jeff.getMood(), "dance reward at " + mood);
        }
    }

    /** A request starts after the 2400 cooldown with its message, lasts 2400, a miss costs 5; the next comes 2400 to 4799 later. */
    @Test
    void requestsAskWithTheirMessagesAndMissedOnesCostFive() {
        // The 2400-tick cooldown still holds at tick 2400, and the request appears on tick 2401.
        s.host.tick(2400);
        assertEquals("None", jeff.getCurrentRequestText());
        s.host.tick(1);
        assertNotEquals("None", jeff.getCurrentRequestText());

        List<String> asks = List.of("Jeff seems hungry...", "Jeff wants pets...", "Jeff wants to hear music...", "Jeff wants a hug...");
        List<String> texts = List.of("Hungry", "Wants Pets", "Wants Music", "Wants Hug");
        Set<String> heard = new HashSet<>();
        // Forcing request 0 and ticking once starts a random request whose ask is the first owner
        // message, and the ask's index in asks picks the expected text. Up to 200 draws run,
        // stopping once all four asks are seen.
        for (int i = 0; i < 200 && heard.size() < 4; i++) {
            s.owner.messages.clear();
            jeff.debugForceRequest(0);
            s.host.tick(1);
            String ask = s.messages().get(0);
            assertEquals(texts.get(asks.indexOf(ask)), jeff.getCurrentRequestText(), ask);
            heard.add(ask);
        }
        assertEquals(4, heard.size());

        // The food reminder must come within the first 40 ticks of request 1.
        jeff.debugForceRequest(1);
        s.host.tick(40);
        assertTrue(s.said("Jeff really wants that " + jeff.getFavoriteFoodName() + "!"), "the food reminder every 40");
        // 40 + 2360 = 2400 ticks, so the request is still running on its last tick.
        s.host.tick(2360);
        assertEquals("Hungry", jeff.getCurrentRequestText());
        s.owner.messages.clear();
        // Mood is set to 60 just before the request runs out, so the 5-point miss leaves 55, which
        // the message calls Alright.
        setMood(jeff, 60);
        s.host.tick(1);
        assertEquals(55, jeff.getMood());
        assertTrue(s.said("Jeff looks disappointed... Mood: Alright (55/100)"));
        assertEquals("None", jeff.getCurrentRequestText());
        // No request may start during the next 2400 ticks, and one must come within the 2400 after
        // that, giving a gap of 2400 to 4799.
        s.host.tick(2400);
        assertEquals("None", jeff.getCurrentRequestText());
        for (int i = 0; i < 2400 && jeff.getCurrentRequestText().equals("None"); i++) s.host.tick(1);
        assertNotEquals("None", jeff.getCurrentRequestText());
    }

    /** Owner within 10 holding the favourite food: Jeff comes within 3 and says so every 80 ticks. */
    @Test
    void favouriteFoodInTheOwnersHandBringsJeffCloser() {
        // The favourite food is read from the saved FavoriteFood tag as a registry id and then
        // looked up as an item.
        CompoundTag saved = jeff.m_20240_(new CompoundTag());
        Item food = ForgeRegistries.ITEMS.getValue(new ResourceLocation(saved.m_128461_("FavoriteFood")));
        // Jeff starts at z 10.5; after 80 ticks he must be within 3.5 of the owner.
        jeff.m_6034_(0.5, 64, 10.5);
        s.hold(s.owner, food);
        s.host.tick(80);
        assertTrue(jeff.m_20270_(s.owner) <= 3.5, "came closer: " + jeff.m_20270_(s.owner));
        // There is exactly one notice in 80 ticks, the interval between these messages.
        assertEquals(1, count("Jeff notices his favorite food!"));
        assertTrue(s.recorded("sound jeffmod:jeff_idle") >= 1);
    }

    /** Fresh Jeffs tamed in the level live to their first personality event (2400 ticks) until the owner hears the line: his mood. */
    int eventUntil(String line, Level level) {
        // Up to 250 Jeffs are tried because the event is random. Each one is spawned, tamed by
        // right-clicking with f_42526_, set to mood 100, run for 2400 ticks and then discarded, so
        // only one is live at a time; fail throws, and its return only satisfies the compiler.
        for (int i = 0; i < 250; i++) {
            JeffEntity j = ModEntities.JEFF.get().m_20615_(level);
            j.m_6034_(0.5, 64, 0.5);
            level.m_7967_(j);
            s.hold(s.owner, Items.f_42526_);
            s.host.rightClick(s.owner, j, InteractionHand.MAIN_HAND);
            setMood(j, 100);
            s.owner.messages.clear();
            s.host.tick(2400);
            j.m_146870_();
            if (s.said(line)) return j.getMood();
        }
        return fail("never heard: " + line);
    }

    /** Memories, the ocean trip, finds, zoomies (mood 80+), chat and dream lines, then thunder, rain, the nether, cold and heat. */
    @Test
    void personalityEventsUnderEachCondition() {
        // The Scene's own Jeff is removed so his events do not mix with those of the Jeffs tamed
        // below.
        jeff.m_146870_();
        // A 49 by 49 layer at y 63 around the origin is set to f_49990_ before the trials.
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-24, 63, -24), new BlockPos(24, 63, 24)))
            s.host.level.m_46597_(pos, Blocks.f_49990_.m_49966_());
        // The index k of each group matters below: 1 is a find, 2 the zoomies and 5 the ocean
        // trip, while any one of group 4's five chat lines counts.
        List<List<String>> outcomes = List.of(List.of("Jeff remembers the first fish you gave him."), List.of("Jeff: I found something!"),
                List.of("Jeff got the zoomies!"), List.of("*Jeff dreams about fish for a second.*"),
                List.of("Jeff: Feed shark.", "Jeff: I saw that.", "Jeff: Why are we mining again?", "Jeff: You missed that iron.",
                        "Jeff makes tiny judgmental shark noises."), List.of("Jeff spotted something in the water!"));
        Set<Item> oceanRewards = Set.of(Items.f_42526_, Items.f_41910_, Items.f_42527_, Items.f_42695_, Items.f_42587_, Items.f_42715_);
        Set<Integer> heard = new HashSet<>();
        for (int i = 0; i < 250 && heard.size() < outcomes.size(); i++) {
            JeffEntity j = s.tamedJeff();
            // Starting at 90 keeps Jeff at 88 after both decays, which is still at least the 80
            // the zoomies need.
            setMood(j, 90);
            s.host.tick(2399);
            // For example, from 90 the decay at 1200 gives 89 at tick 2399, and subtracting 1 for
            // the decay at 2400 gives 88, the base for the +1 and +2 checks.
            int mood = j.getMood() - 1; // the 1200-tick decay falls on the event's tick
            s.owner.messages.clear();
            s.host.tick(1);
            int k = 0;
            while (k < outcomes.size() && outcomes.get(k).stream().noneMatch(s::said)) k++;
            // heard.add is true only the first time an outcome shows, so each outcome's checks run
            // once; a silent trial leaves k at outcomes.size() and is skipped.
            if (k < outcomes.size() && heard.add(k)) {
                if (k == 1) assertTrue(dropped(FINDS), "a find is dropped");
                if (k == 1 || k == 2) assertEquals(mood + 1, j.getMood(), "find and zoomies +1");
                if (k == 5) {
                    // The trip reports back later, so up to 400 more ticks are run waiting for its
                    // line before the drop and the +2 are checked.
                    for (int t = 0; t < 400 && !s.said("Jeff brought something from the water!"); t++) s.host.tick(1);
                    assertTrue(dropped(oceanRewards), "brought from the water");
                    assertEquals(mood + 2, j.getMood(), "the trip's reward mood");
                }
            }
            // Dropped items and the trial Jeff are removed so the next trial's dropped check sees
            // only its own drops.
            s.host.level.allEntities().stream().filter(e -> e instanceof ItemEntity).forEach(e -> e.m_146870_());
            j.m_146870_();
        }
        assertEquals(outcomes.size(), heard.size());

        s.host.level.setThundering(true);
        // From 100: the decays at ticks 1200 and 2400, then the event's own change.
        assertEquals(97, eventUntil("Jeff looks nervous because of the thunder...", s.host.level));
        s.host.level.setThundering(false);
        s.host.level.setRaining(true);
        // Starting from 100, the two decays give 98 and the rain event adds 1.
        assertEquals(99, eventUntil("Jeff splashes around happily in the rain!", s.host.level));
        s.host.level.setRaining(false);
        // Biomes with temperatures 0.1 and 1.6 bring out the cold and heat lines; only their
        // occurrence is checked.
        s.host.level.setBiome(new Biome(0.1F));
        eventUntil("Jeff is confused by all this cold white stuff.", s.host.level);
        s.host.level.setBiome(new Biome(1.6F));
        eventUntil("Jeff seems a little uncomfortable in the heat.", s.host.level);
        // The owner moves to the nether and the Jeffs spawn there; from 100, the two decays and
        // the event's -1 give 97 again.
        ServerLevel nether = s.host.server.m_129880_(Level.f_46429_);
        s.owner.m_5489_(nether);
        assertEquals(97, eventUntil("Jeff really doesn't like this place...", nether));
    }

    void send(int command) {
        // The packet goes from the client to the server, and the single tick lets the server
        // handle it before the caller asserts.
        ModMessages.INSTANCE.sendToServer(new JeffCommandPacket(command));
        s.host.tick(1);
    }

    /** 6000 ticks within 6 of a still owner: asleep beside him (an owner who moves restarts the count, or wakes him). */
    @Test
    void afkSleepBesideAStillOwner() {
        send(1);
        s.host.tick(3000);
        // Giving the owner a velocity counts as moving, so the still-time count restarts here.
        s.owner.m_20334_(0.1, 0, 0);
        // 5990 ticks after moving is short of 6000, so Jeff is still awake; 3000 more ticks pass
        // 6000.
        s.host.tick(5990);
        assertFalse(jeff.isCommandSleeping(), "the owner moved: the count restarted");
        s.host.tick(3000);
        assertTrue(jeff.isCommandSleeping());
        assertEquals(1, count("Jeff curls up and falls asleep beside you."));
        // Moving while Jeff sleeps wakes him on the very next tick.
        s.owner.m_20334_(0.1, 0, 0);
        s.host.tick(1);
        assertFalse(jeff.isCommandSleeping(), "the owner moved: Jeff wakes");
    }

    /** The owner sleeps: Jeff sleeps on a free spot beside him, wakes with him, and leaves a gift on 15% of the nights. */
    @Test
    void sleepsByTheSleepingOwnersBedAndLeavesGifts() {
        int gifts = 0;
        // At 15% a night, 300 nights make two gifts all but certain, and stopping at two keeps the
        // run short.
        for (int night = 0; night < 300 && gifts < 2; night++) {
            s.owner.setSleeping(true);
            // Jeff gets up to 40 ticks to reach his spot and fall asleep.
            for (int t = 0; t < 40 && !jeff.isCommandSleeping(); t++) s.host.tick(1);
            assertTrue(jeff.isCommandSleeping(), "asleep by the bed");
            assertTrue(jeff.m_20275_(-1.5, 64, 1.5) <= 1.5, "on the first free spot of the 5x5 round the owner");
            s.owner.setSleeping(false);
            s.host.tick(1);
            assertFalse(jeff.isCommandSleeping(), "wakes with the owner");
            if (s.said("Jeff left you a little gift by the bed.")) {
                gifts++;
                assertTrue(dropped(FINDS));
                // Messages are cleared after a gift so the same line is not counted again on the
                // next night.
                s.owner.messages.clear();
            }
        }
        assertEquals(2, gifts, "a gift roll on every night, not only the first");
    }

    /** A jukebox with a disc within 8: Jeff dances; never when miserable, on 1 tick in 4 when sad; a command dance stops too. */
    @Test
    void dancesNearAPlayingJukeboxUnlessSad() {
        send(1);
        BlockPos pos = new BlockPos(4, 64, 0);
        s.host.level.m_46597_(pos, Blocks.f_50131_.m_49966_());
        JukeboxBlockEntity jukebox = (JukeboxBlockEntity) s.host.level.m_7702_(pos);
        // Two ticks with an empty jukebox must not start a dance.
        s.host.tick(2);
        assertFalse(jeff.isDancing(), "no disc");
        jukebox.m_272287_(new ItemStack(Items.f_42701_));
        s.host.tick(1);
        assertTrue(jeff.isDancing());
        // 24 is the top of the Miserable band and 49 the top of Sad, matching the mood band edges.
        setMood(jeff, 24);
        s.host.tick(1);
        assertFalse(jeff.isDancing(), "miserable");
        setMood(jeff, 49);
        int dancing = 0;
        for (int i = 0; i < 200; i++) {
            s.host.tick(1);
            if (jeff.isDancing()) dancing++;
        }
        // At 1 tick in 4, 200 ticks give about 50, and the bounds of 15 and 100 leave room for
        // chance.
        assertTrue(dancing > 15 && dancing < 100, "sad: about 1 tick in 4, was " + dancing);
        // The disc is removed so that only the command dance is left to observe.
        jukebox.m_272287_(ItemStack.f_41583_);
        setMood(jeff, 10);
        // send ticks once, so the dance line is said during that tick and the dance is already
        // stopped when isDancing is read.
        send(6);
        assertTrue(s.said("Jeff does a little dance!"));
        assertFalse(jeff.isDancing(), "a miserable Jeff stops the command dance on his next tick");
    }

    /** The MP4 player plays the next song; owned Jeffs within 16 dance; 200 ticks on each reacts, +10 for a favourite, else +3. */
    @Test
    void mp4PlayerPlaysASongNearbyJeffsDanceAndReact() {
        // other stands 3 blocks away and far 21 blocks along z, beyond the 16-block dance range;
        // wild is not owned.
        JeffEntity other = s.tamedJeff();
        other.m_6034_(3.5, 64, 0.5);
        JeffEntity far = s.tamedJeff();
        far.m_6034_(0.5, 64, 21.5);
        JeffEntity wild = s.wildJeff();
        // Request 3 is the music request, which the song then fulfils for +15.
        jeff.debugForceRequest(3);
        s.hold(s.owner, ModItems.MP4_PLAYER.get());
        s.host.useItem(s.owner, InteractionHand.MAIN_HAND);
        // The last sound the client played must be the song's key in the jeffmod namespace.
        String song = MP4MusicManager.getCurrentSongKey();
        var played = s.host.mc.m_91106_().played;
        assertEquals(new ResourceLocation("jeffmod", song), played.get(played.size() - 1).m_7904_());
        JeffVariant[] lovers = {JeffVariant.NORMAL, JeffVariant.BLACK, JeffVariant.GOLD, JeffVariant.FLOWER, JeffVariant.POTATO};
        // Songs come three to a variant in SONG_KEYS, so index / 3 picks the lover; for example,
        // index 7 gives 2, GOLD. other gets the next variant, so the song is not his favourite.
        int lover = ModSounds.SONG_KEYS.indexOf(song) / 3;
        jeff.setVariant(lovers[lover]);
        other.setVariant(lovers[(lover + 1) % 5]);
        far.setVariant(JeffVariant.RODRIGO);
        s.host.tick(1);
        assertTrue(jeff.isDancing() && other.isDancing());
        assertFalse(far.isDancing() || wild.isDancing(), "only owned Jeffs within 16");
        // After 1 + 200 ticks of the song no reaction has come yet, and it arrives on the next
        // tick.
        s.host.tick(200);
        assertFalse(s.said("Jeff LOVES this song!"));
        s.host.tick(1);
        assertEquals(1, count("Jeff LOVES this song!"));
        // far reacts even though he does not dance, so reactions reach beyond the 16-block dance
        // range.
        assertEquals(2, count("Jeff approves of this song."), "the other and the far one (RODRIGO has no favourite)");
        // That is 50 + 10 + 15 = 75, and fulfilling the request also clears it.
        assertEquals(50 + 10 + 15, jeff.getMood(), "favourite and the music request");
        assertEquals("None", jeff.getCurrentRequestText());
        // other gets the non-favourite +3, going from 50 to 53.
        assertEquals(53, other.getMood());
        s.host.tick(300);
        assertEquals(1, count("Jeff LOVES this song!"), "once per song");

        // Using the player while sneaking stops playback and must leave nothing playing in the
        // client's sound manager.
        s.owner.setShiftKeyDown(true);
        s.host.useItem(s.owner, InteractionHand.MAIN_HAND);
        assertFalse(MP4MusicManager.isPlaying(), "sneaking stops it");
        assertTrue(s.host.mc.m_91106_().playing.isEmpty());
    }

    /** makeJealous: the owner within 12 only, -2 mood with a message and the sad sound, then not again for 1200 ticks. */
    @Test
    void makeJealousOncePerMinuteWithin12() {
        // A player who is not the owner changes nothing, and only the first of the owner's two
        // calls counts, leaving 50 - 2 = 48.
        jeff.makeJealous(s.host.addPlayer("Other"));
        jeff.makeJealous(s.owner);
        jeff.makeJealous(s.owner);
        assertEquals(48, jeff.getMood());
        assertEquals(1, count("Jeff looks jealous..."));
        assertEquals(1, s.recorded("sound jeffmod:jeff_sad"));
        s.host.tick(1200);
        // Mood is read after the cooldown, since decay may have changed it in the meantime.
        int mood = jeff.getMood();
        // 12.1 blocks along x is just out of range, while exactly 12 is still in range, so the
        // bound is inclusive.
        s.owner.m_6034_(jeff.m_20185_() + 12.1, 64, jeff.m_20189_());
        jeff.makeJealous(s.owner);
        assertEquals(mood, jeff.getMood(), "beyond 12");
        s.owner.m_6034_(jeff.m_20185_() + 12, 64, jeff.m_20189_());
        jeff.makeJealous(s.owner);
        assertEquals(mood - 2, jeff.getMood());
    }

    /** Standing still, after 100 ticks a 1-in-80 roll sends entity event 60 (the rare idle) and its sound; then 660 ticks' rest. */
    @Test
    void rareIdleEmoteIsEntityEvent60() {
        // The loop counts ticks until the event appears, and t + 1 adds the tick that send ran.
        send(1);
        String event = "event " + jeff.m_19879_() + " 60";
        int t = 0;
        for (; t < 3000 && s.recorded(event) == 0; t++) s.host.tick(1);
        assertTrue(t + 1 > 100, "not before tick 100 (send ticked once): " + t);
        assertEquals(1, s.recorded(event));
        assertEquals(1, s.recorded("sound jeffmod:jeff_idle_1"));
        // 655 more ticks stay inside the 660-tick rest, so no second event may appear.
        s.host.tick(655);
        assertEquals(1, s.recorded(event));
    }
}
