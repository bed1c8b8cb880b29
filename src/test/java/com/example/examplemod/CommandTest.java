/*
 * Drives the command wheel and the command packet through a simulated client and server, and
 * checks what each command number does to a tamed Jeff. Each test presses keys, scrolls and
 * renders the wheel, or sends packets through send. It then ticks the host so the server can act
 * before chat, positions and flags are read. The wheel turns a hovered slot into page times five
 * plus slot, and some numbers, such as 10 for shoulder riding, toggle when sent twice.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.client.ClientEvents;
import com.example.examplemod.client.JeffBackpackScreen;
import com.example.examplemod.client.JeffCommandWheelScreen;
import com.example.examplemod.entity.JeffEntity;
import com.example.examplemod.item.ModItems;
import com.example.examplemod.network.JeffCommandPacket;
import com.example.examplemod.network.ModMessages;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** JOBS.md 22 to 24 and 50: the command wheel, the commands it sends, and the "Can I come?" prompt. */
public class CommandTest {
    /**
     * JUnit 5 creates a new test instance for each test method by default, so every test gets its
     * own Scene and tamed Jeff, and no mood, command or chat state carries over.
     */
    final Scene s = new Scene();
    final JeffEntity jeff = s.tamedJeff();

    /** The server handles the packet on its next tick, as in the game. */
    void send(int command) {
        // The single tick is what lets every assertion after send see the result; without it the
        // packet's effects and chat lines would not exist yet.
        ModMessages.INSTANCE.sendToServer(new JeffCommandPacket(command));
        s.host.tick(1);
    }

    /**
     * Collects the strings drawn in one rendered frame, so a test can ask whether a slot's starred
     * label was shown while the mouse sat at a given point.
     */
    static List<String> texts(GuiGraphics g) {
        return g.texts.stream().map(GuiGraphics.Text::text).toList();
    }

    /** Window 427x240: the wheel's centre is (213, 120); up is slot 0, down-right slot 4. */
    @Test
    void wheelSendsPageTimesFivePlusSlot() {
        // Kept as a live reference to the played-sound list, so its size can be compared before
        // and after later renders.
        var sounds = s.host.mc.m_91106_().played;
        s.host.pressKey(ClientEvents.COMMAND_WHEEL_KEY);
        assertInstanceOf(JeffCommandWheelScreen.class, s.host.mc.f_91080_);
        // (213, 60) lies straight above the centre, which the method comment maps to slot 0 on the
        // first page.
        assertTrue(texts(s.host.renderScreen(213, 60)).contains("★ Follow ★"));
        // The hover onto a new slot must have just added the click sound as the latest entry;
        // (213, 62) is still the same slot, so the count must not grow.
        int heard = sounds.size();
        assertEquals("minecraft:ui.button.click", sounds.get(heard - 1).m_7904_().toString());
        s.host.renderScreen(213, 62);
        assertEquals(heard, sounds.size(), "the hover sound plays once per slot change");
        // One scroll step changes the page; (260, 160) is down-right of the centre, so slot 4, and
        // Play there gives 1 * 5 + 4 = 9 once the key is released.
        s.host.scroll(213, 120, -1);
        assertTrue(texts(s.host.renderScreen(260, 160)).contains("★ Play ★"));
        // Releasing the key with a slot hovered closes the screen and sends the command; the extra
        // tick lets the server handle it before the chat is read.
        s.host.releaseKey(ClientEvents.COMMAND_WHEEL_KEY);
        assertNull(s.host.mc.f_91080_);
        s.host.tick(1);
        assertTrue(s.said("Jeff starts playing around you!"), "page 2 slot 4 = command 9");

        s.host.pressKey(ClientEvents.COMMAND_WHEEL_KEY);
        s.host.scroll(213, 120, 1);
        s.host.scroll(213, 120, 1);
        assertTrue(texts(s.host.renderScreen(260, 160)).contains("★ Back ★"));
        // The chat size is taken before the Back release, so the final check proves that neither
        // the Back release nor the empty release sent anything.
        int said = s.messages().size();
        s.host.releaseKey(ClientEvents.COMMAND_WHEEL_KEY);
        assertNotNull(s.host.mc.f_91080_, "Back keeps the wheel open");
        // Back returns the wheel to the first page instead of sending, and rendering at the exact
        // centre leaves no slot hovered for the next release.
        assertTrue(texts(s.host.renderScreen(213, 120)).contains("PAGE 1 / 3  -  BEHAVIOR COMMANDS"));
        s.host.releaseKey(ClientEvents.COMMAND_WHEEL_KEY);
        assertNull(s.host.mc.f_91080_, "V with no slot closes");
        s.host.tick(1);
        assertEquals(said, s.messages().size(), "and sends nothing");

        s.host.pressKey(ClientEvents.COMMAND_WHEEL_KEY);
        s.host.scroll(213, 120, 1);
        s.host.scroll(213, 120, 1);
        assertTrue(texts(s.host.renderScreen(163, 170)).contains("★ Backpack ★"));
        s.host.releaseKey(ClientEvents.COMMAND_WHEEL_KEY);
        s.host.tick(1);
        var backpack = assertInstanceOf(JeffBackpackScreen.class, s.host.mc.f_91080_, "the wheel's Backpack leaves its screen open");
        // 66 slots: the backpack's 30 followed by the player's 36, the same layout that
        // backpackSavesWhenClosed indexes into.
        assertEquals(30 + 36, backpack.m_6262_().f_38839_.size());
    }

    @Test
    void behaviourCommands() {
        // Stay is checked by moving the owner 12 blocks along z and confirming that Jeff's z is
        // still 0.5 after 40 ticks.
        send(1);
        assertTrue(s.said("Jeff will stay here."));
        s.owner.m_6034_(0.5, 64, 12.5);
        s.host.tick(40);
        assertEquals(0.5, jeff.m_20189_(), 1e-6, "staying");
        send(2);
        assertTrue(s.said("Jeff is now passive.") && jeff.isPassiveCommand());
        send(3);
        assertTrue(s.said("Jeff is now aggressive.") && jeff.isAggressiveCommand());
        send(0);
        assertTrue(s.said("Jeff will follow you."));
        // Ticks until Jeff is within 3.5 of the owner, but gives up after 40 ticks, so a broken
        // follow fails the assertion instead of looping.
        for (int i = 0; i < 40 && jeff.m_20270_(s.owner) > 3.5; i++) s.host.tick(1);
        assertTrue(jeff.m_20270_(s.owner) <= 3.5, "following");
        // The owner jumps about 25 blocks away first, and recall must put Jeff exactly on the
        // owner on the tick the packet is handled.
        s.owner.m_6034_(20.5, 64, -15.5);
        send(4);
        assertTrue(s.said("Jeff recalled!"));
        assertEquals(0, jeff.m_20270_(s.owner), 1e-6);

        // The last command applied was 4, so cycling wraps to Follow (0) and a second cycle
        // selects Stay (1); applyCurrentCommand then repeats Stay's message alone and sets the
        // flag m_21827_ reports.
        jeff.cycleCommandMode(s.owner);
        assertTrue(s.said("Jeff command selected: Follow"), "4 wraps to 0");
        jeff.cycleCommandMode(s.owner);
        assertTrue(s.said("Jeff command selected: Stay"));
        s.owner.messages.clear();
        jeff.applyCurrentCommand(s.owner);
        assertEquals(List.of("Jeff will stay here."), s.messages());
        assertTrue(jeff.m_21827_());
    }

    @Test
    void hugDanceSleepPlayShoulder() {
        send(5);
        assertTrue(s.said("Jeff happily hugs you."));
        // The hug raises mood from the starting 50 to 53 and holds the owner within 0.5; the 50
        // idle ticks let it end before the dance.
        assertEquals(53, jeff.getMood());
        assertTrue(s.owner.m_20270_(jeff) < 0.5, "owner held in front of Jeff");
        s.host.tick(50);

        // send already ticked once, so 1 + 118 = 119 ticks still show dancing and the 120th ends
        // it.
        send(6);
        s.host.tick(118);
        assertTrue(jeff.isDancing());
        s.host.tick(1);
        assertFalse(jeff.isDancing(), "the dance lasts 120");

        // Asleep, Jeff must not move at all with the owner 10 away; waking needs strictly more
        // than 12, as 12 keeps him asleep and 12.2 wakes him.
        send(7);
        double asleepX = jeff.m_20185_(), asleepZ = jeff.m_20189_();
        s.owner.m_6034_(asleepX + 10, jeff.m_20186_(), asleepZ);
        s.host.tick(40);
        assertEquals(0, Math.hypot(jeff.m_20185_() - asleepX, jeff.m_20189_() - asleepZ), 1e-9, "asleep, he stays put");
        s.owner.m_6034_(jeff.m_20185_() + 12, jeff.m_20186_(), jeff.m_20189_());
        s.host.tick(5);
        assertTrue(jeff.isCommandSleeping());
        s.owner.m_6034_(jeff.m_20185_() + 12.2, jeff.m_20186_(), jeff.m_20189_());
        s.host.tick(1);
        assertFalse(jeff.isCommandSleeping(), "wakes when the player is over 12 away");

        // With the owner 3 away, after 60 ticks Jeff keeps 2.2 (within 0.6) from him, and moving
        // over 1 block in the next 20 ticks at that radius shows circling.
        s.owner.m_6034_(jeff.m_20185_(), 64, jeff.m_20189_() + 3);
        send(9);
        s.host.tick(60);
        double x = jeff.m_20185_(), z = jeff.m_20189_();
        assertEquals(2.2, jeff.m_20270_(s.owner), 0.6, "circles the player");
        s.host.tick(20);
        assertEquals(2.2, jeff.m_20270_(s.owner), 0.6);
        assertTrue(Math.hypot(jeff.m_20185_() - x, jeff.m_20189_() - z) > 1);

        // The first send of 10 puts Jeff 0.85 above the owner's y; the second takes him off with a
        // chat line.
        send(10);
        s.host.tick(1);
        assertTrue(jeff.isShoulderRiding());
        assertEquals(s.owner.m_20186_() + 0.85, jeff.m_20186_(), 1e-6);
        send(10);
        assertFalse(jeff.isShoulderRiding());
        assertTrue(s.said("Jeff hops off your shoulder."));
    }

    @Test
    void fetchAndTreasureComeBack() {
        // s.hold returns the held stack itself, so the stack turning empty proves that the throw
        // removed the ball from the inventory.
        ItemStack ball = s.hold(s.owner, ModItems.JEFF_BALL.get());
        send(8);
        assertTrue(s.said("Jeff chases the toy!"));
        assertTrue(ball.m_41619_(), "the thrown ball leaves the inventory");
        // Waits for the return message, capped at 300 ticks; then exactly one live ball must lie
        // within 1 of the owner, so the thrown ball was picked up and only the returned one
        // dropped.
        for (int i = 0; i < 300 && !s.said("brought the toy back"); i++) s.host.tick(1);
        List<ItemEntity> balls = s.host.level.allEntities().stream().filter(e -> e instanceof ItemEntity item && !item.m_213877_()
                && item.m_32055_().m_150930_(ModItems.JEFF_BALL.get())).map(e -> (ItemEntity) e).toList();
        assertEquals(1, balls.size(), "the thrown ball is picked up, a ball is dropped at the owner");
        assertTrue(balls.get(0).m_20270_(s.owner) < 1);

        // Treasure gets 400 ticks; in the backpack opened afterwards, slots 0 to 2 stay empty and
        // the reward lands somewhere in slots 3 to 29.
        send(12);
        assertTrue(s.said("Jeff sniffs out treasure!"));
        s.host.tick(400);
        assertTrue(s.said("Jeff found treasure and put it in his backpack!"));
        send(11);
        List<Slot> slots = s.owner.f_36096_.f_38839_;
        assertTrue(slots.subList(0, 3).stream().noneMatch(Slot::m_6657_));
        assertTrue(slots.subList(3, 30).stream().anyMatch(Slot::m_6657_), "the reward is in his backpack");
    }

    @Test
    void treasureFoundWhileTheBackpackIsOpenIsKept() {
        // The backpack is already open while the 400 ticks run, so the treasure is found with the
        // menu open.
        send(12);
        send(11);
        s.host.tick(400);
        assertTrue(s.said("Jeff found treasure"));
        s.owner.m_6915_();
        send(11);
        boolean inBackpack = s.owner.f_36096_.f_38839_.subList(3, 30).stream().anyMatch(Slot::m_6657_);
        // After closing and reopening, the reward must be either in backpack slots 3 to 29 or
        // still in the world as a live item entity.
        assertTrue(inBackpack || s.host.level.allEntities().stream().anyMatch(e -> e instanceof ItemEntity item && !item.m_213877_()));
    }

    @Test
    void backpackSavesWhenClosed() {
        send(11);
        JeffBackpackScreen screen = assertInstanceOf(JeffBackpackScreen.class, s.host.mc.f_91080_);
        var menu = screen.m_6262_();
        assertEquals(30 + 36, menu.f_38839_.size());
        s.owner.m_150109_().m_6836_(0, new ItemStack(Items.f_42450_));
        s.owner.m_150109_().m_6836_(1, new ItemStack(ModItems.JEFFIUM_JEFF_ARMOR.get()));
        s.owner.m_150109_().m_6836_(2, new ItemStack(ModItems.JEFF_SUNGLASSES.get()));
        for (int hotbar = 57; hotbar < 60; hotbar++) menu.m_7648_(s.owner, hotbar);
        assertFalse(jeff.isSaddled(), "nothing reaches Jeff before the menu closes");
        s.host.keyDown(256);
        assertNull(s.host.mc.f_91080_);
        assertTrue(jeff.isSaddled(), "slot 0 saddle");
        assertTrue(jeff.hasJeffArmor(), "slot 1 Jeff armor");
        assertTrue(jeff.hasSunglasses(), "slot 2 cosmetic");
        send(11);
        assertTrue(s.owner.f_36096_.f_38839_.get(0).m_7993_().m_150930_(Items.f_42450_), "kept for the next opening");
    }

    @Test
    void healBubbleToAHurtPlayer() {
        // The owner starts 2 below maximum health, and the heal cuts off the hug sent before it;
        // 80 ticks later the owner's health is back at maximum.
        s.owner.m_21153_(s.owner.m_21233_() - 2);
        send(5);
        send(13);
        assertFalse(jeff.f_19794_, "the hug it cut leaves his collision on");
        assertTrue(s.said("Jeff sends you a healing bubble!"));
        s.host.tick(80);
        assertEquals(s.owner.m_21233_(), s.owner.m_21223_());
        s.owner.messages.clear();
        // At full health the same command gives one refusal line and nothing else.
        send(13);
        assertEquals(List.of("You are already full health."), s.messages());
    }

    /** Mood 0-10 refuses 45 in 100, 11-30 refuses 20 in 100, above 30 never (counts far from the band edges' odds). */
    @Test
    void lowMoodRefusesFetchPlayTreasure() {
        // Each row is a mood and the accepted refusal count out of 400 tries: 45 in 100 gives
        // about 180 (130 to 240), 20 in 100 about 80 (40 to 130), 31 none; 11 and 30 hit both
        // edges of the middle band.
        int[][] moodAndRefusalRange = {{10, 130, 240}, {11, 40, 130}, {30, 40, 130}, {31, 0, 0}};
        for (int[] band : moodAndRefusalRange) {
            s.owner.messages.clear();
            for (int i = 0; i < 400; i++) {
                // Resets mood to exactly the row's value before every try, because an accepted
                // play command may itself change mood.
                jeff.addMood(band[0] - jeff.getMood());
                send(9);
            }
            long refused = s.messages().stream().filter(m -> m.startsWith("Jeff doesn't feel playful")).count();
            assertTrue(refused >= band[1] && refused <= band[2], "mood " + band[0] + ": " + refused);
        }
        s.owner.messages.clear();
        for (int i = 0; i < 60; i++) {
            // Lowering mood by 100 each round keeps it low, so over 60 rounds refusals of fetch
            // and treasure are near certain, while all 60 dances must still happen.
            jeff.addMood(-100);
            send(8);
            send(12);
            send(6);
        }
        assertTrue(s.said("Jeff doesn't feel like fetching right now."));
        assertTrue(s.said("Jeff doesn't feel like treasure hunting right now."));
        assertEquals(60, s.messages().stream().filter(m -> m.equals("Jeff does a little dance!")).count(), "dance never refuses");
    }

    /** The owner flies more than 10 away: Jeff asks; the chat's click commands answer. */
    @Test
    void canIComeYesAndNo() {
        for (String answer : List.of("[Yes]", "[No]")) {
            // A new Scene for each answer, because the prompt is asked only once and the Yes run's
            // shoulder ride must not carry into the No run.
            Scene scene = new Scene();
            JeffEntity jeff = scene.tamedJeff();
            // With f_35935_ set, 10.4 along z gives no prompt, and 13.5 must bring it within one
            // tick.
            scene.owner.m_150110_().f_35935_ = true;
            scene.owner.m_6034_(0.5, 64, 10.4);
            scene.host.tick(1);
            assertFalse(scene.said("Can I come?"), "not beyond 10 yet");
            scene.owner.m_6034_(0.5, 64, 13.5);
            scene.host.tick(1);
            // The answer comes from the prompt itself: the sibling whose text is [Yes] or [No]
            // carries a click event, its command string is run as the owner, and runCommand must
            // return 1.
            Component prompt = scene.owner.messages.stream().filter(m -> m.getString().startsWith("Jeff: Can I come?")).findFirst().orElseThrow();
            String line = prompt.m_7360_().stream().filter(c -> c.getString().equals(answer)).findFirst().orElseThrow()
                    .m_7383_().m_131182_().m_130623_();
            assertEquals(1, scene.host.runCommand(scene.owner, line));
            scene.host.tick(1);
            // Yes puts Jeff on the shoulder and No makes him stay; 20 more ticks with the owner
            // still far away must not add a second prompt.
            assertEquals(answer.equals("[Yes]"), jeff.isShoulderRiding(), line);
            scene.host.tick(20);
            assertEquals(1, scene.owner.messages.stream().filter(m -> m.getString().contains("Can I come?")).count(), "not asked again");
            assertEquals(answer.equals("[No]"), jeff.m_21827_(), "No: Jeff stays");
        }
    }
}
