/*
 * Drives the Jeff status screen, the skill tree and the ultimate HUD through key presses, clicks
 * and renders on the host. Each render is reduced to recorded texts, texture names, fills and
 * tooltips. Upgrades go through UpgradeJeffPacket, and the server only acts on them after a tick.
 * The tests cover the click coordinates inside the 427x240 window, the XP table's level
 * boundaries, the five-level upgrade cap and owner-only use. A single Scene and tamed Jeff are
 * created per test method, since JUnit makes a new instance of the class for each test.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.client.ClientEvents;
import com.example.examplemod.client.JeffSkillTreeScreen;
import com.example.examplemod.client.JeffStatusScreen;
import com.example.examplemod.entity.JeffEntity;
import com.example.examplemod.entity.JeffVariant;
import com.example.examplemod.network.ModMessages;
import com.example.examplemod.network.UpgradeJeffPacket;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** JOBS.md 25 to 28: status screen, skill tree, XP, ultimate HUD (window 427x240). */
public class StatusSkillHudTest {
    final Scene s = new Scene();
    final JeffEntity jeff = s.tamedJeff();

    static List<String> texts(GuiGraphics g) {
        return g.texts.stream().map(GuiGraphics.Text::text).toList();
    }

    static List<String> blits(GuiGraphics g) {
        // Reduces each texture path to its file stem by removing the directories and ".png", so
        // "gui/node_locked.png" becomes "node_locked".
        return g.blits.stream().map(b -> b.texture().m_135815_().replaceAll(".*/|\\.png", "")).toList();
    }

    void openStatus() {
        // The key only opens the screen for the entity under the crosshair, so that entity must be
        // aimed at first.
        s.host.crosshair(jeff);
        s.host.pressKey(ClientEvents.STATUS_KEY);
        s.host.releaseKey(ClientEvents.STATUS_KEY);
    }

    void upgrade(String name) {
        ModMessages.INSTANCE.sendToServer(new UpgradeJeffPacket(jeff.m_19879_(), name));
        // The packet is handled on the server during the next tick, so the tests read the results
        // only after it.
        s.host.tick(1);
    }

    @Test
    void statusScreenFromItsKey() {
        s.host.crosshair(s.wildJeff());
        s.host.pressKey(ClientEvents.STATUS_KEY);
        s.host.releaseKey(ClientEvents.STATUS_KEY);
        assertNull(s.host.mc.f_91080_, "only the player's own Jeff");
        // The favorite food is set through the saved tag. The screen shows its translation key,
        // item.minecraft.cod.
        CompoundTag tag = jeff.m_20240_(new CompoundTag());
        tag.m_128359_("FavoriteFood", "minecraft:cod");
        jeff.m_20258_(tag);
        jeff.setVariant(JeffVariant.GOLD);
        jeff.setUltimateCharge(40);
        jeff.setJeffUltimateCharge(70);
        openStatus();
        assertInstanceOf(JeffStatusScreen.class, s.host.mc.f_91080_);
        GuiGraphics g = s.host.renderScreen(0, 0);
        assertTrue(texts(g).containsAll(List.of("Variant: GOLD", "Alright 50/100", "None", "item.minecraft.cod", "250/250",
                "40%", "70%", "6/6")), texts(g).toString());
        // "6/6" must appear twice, once for shots and once for bubbles.
        assertEquals(2, texts(g).stream().filter("6/6"::equals).count(), "shots and bubbles");
        assertTrue(blits(g).contains("jeff_status_beach"));

        // The point (200, 240) on the window's bottom edge opens the skill tree.
        s.host.click(200, 240, 0);
        assertInstanceOf(JeffSkillTreeScreen.class, s.host.mc.f_91080_);
        // This point is inside the back button (115..155, 22..62) and returns to the status
        // screen. After the Jeff is removed, that screen shows "Jeff not found." and the same
        // click no longer opens the tree.
        s.host.click(135, 40, 0);
        jeff.m_146870_();
        s.host.tick(1);
        assertTrue(texts(s.host.renderScreen(0, 0)).contains("Jeff not found."));
        s.host.click(200, 240, 0);
        assertInstanceOf(JeffStatusScreen.class, s.host.mc.f_91080_, "no Skill Tree without Jeff");
    }

    /** Panel 216 at (105, 12): back (115..155, 22..62), confirm (115..155, 70..110), bite node centred at (159, 158). */
    @Test
    void skillTreeSpendsAPointOnTheServer() {
        // XP trace: the first level needs 100, so 150 gives level 2 with 50 carried over toward
        // the next 175.
        jeff.addJeffXp(150);
        openStatus();
        s.host.click(200, 240, 0);
        // The mouse sits inside the bite node, centred at (159, 158), so its tooltip is drawn.
        GuiGraphics g = s.host.renderScreen(159, 172);
        assertTrue(texts(g).containsAll(List.of("Level 2", "XP 50/175", "Upgrade Point: 1")));
        // The bar fills from the bottom: 81 × 50 / 175 ≈ 23.1, which gives 23 pixels, rows 190 to
        // 213.
        assertTrue(g.fills.contains(new GuiGraphics.Fill(119, 190, 137, 213, 0xFF55FF22)), "XP bar 23 of 81 filled");
        assertEquals(5, blits(g).stream().filter("node_locked"::equals).count());
        assertEquals(List.of(List.of("Bite", "Bite damage increased by 3", "Cost: 1 Upgrade Point")),
                g.tooltips.stream().map(GuiGraphics.Tooltip::lines).toList());

        // This point is inside the confirm button (115..155, 70..110). With no node selected yet,
        // the point must remain unspent.
        s.host.click(135, 90, 0);
        s.host.tick(1);
        assertEquals(1, jeff.getUpgradePoints(), "confirm without a node sends nothing");
        s.host.click(159, 172, 0);
        assertTrue(blits(s.host.renderScreen(0, 0)).contains("node_selected"));
        // Confirming with the bite node selected spends the point on the server during the next
        // tick. The node then renders as node_bite.
        s.host.click(135, 90, 0);
        s.host.tick(1);
        assertEquals(1, jeff.getBiteUpgradeLevel());
        assertEquals(0, jeff.getUpgradePoints());
        assertTrue(blits(s.host.renderScreen(0, 0)).contains("node_bite"));
        s.host.click(135, 40, 0);
        assertInstanceOf(JeffStatusScreen.class, s.host.mc.f_91080_);
    }

    /** The level-up messages are checked with the golden fish (InteractionTest). */
    @Test
    void xpTableEdgesAndHealthUpgrade() {
        // XP trace: levels need 100, 175, 250, 325, rising by 75 each. 99 stays on level 1, and
        // one more XP reaches level 2 with 0 XP and one point.
        jeff.addJeffXp(99);
        assertEquals(List.of(1, 99, 0), List.of(jeff.getJeffLevel(), jeff.getJeffXp(), jeff.getUpgradePoints()));
        jeff.addJeffXp(1);
        assertEquals(List.of(2, 0, 1), List.of(jeff.getJeffLevel(), jeff.getJeffXp(), jeff.getUpgradePoints()));
        jeff.addJeffXp(174);
        assertEquals(2, jeff.getJeffLevel());
        jeff.addJeffXp(-50);
        assertEquals(174, jeff.getJeffXp(), "negative XP is ignored");
        // 174 + 1 completes level 2. The next 250 completes level 3. The last 324 is one short of
        // level 4's 325, so the result is level 4 with 324 XP and 3 points.
        jeff.addJeffXp(1 + 250 + 324);
        assertEquals(List.of(4, 324, 3), List.of(jeff.getJeffLevel(), jeff.getJeffXp(), jeff.getUpgradePoints()));
        assertEquals(325, jeff.getXpNeededForNextLevel());
        // Each health upgrade uses one point and adds 25 to the 250 maximum.
        assertTrue(jeff.upgradeHealth());
        assertEquals(275, jeff.m_21233_());
        assertEquals(2, jeff.getUpgradePoints());
        assertTrue(s.said("Jeff Health upgraded! Max HP: 275"));
        jeff.setUpgradePoints(0);
        assertFalse(jeff.upgradeHealth());
        assertEquals(275, jeff.m_21233_());
    }

    @Test
    void upgradePacketNamesAndMaxLevelFive() {
        jeff.setUpgradePoints(10);
        // Five upgrades from 10 points leave 5 points.
        for (String name : List.of("It's Jeff", "Aqua Burst", "Heal", "Bite", "Oblivious Cuteness")) upgrade(name);
        assertEquals(List.of(1, 1, 1, 1, 1), List.of(jeff.getItsJeffUpgradeLevel(), jeff.getAquaUpgradeLevel(),
                jeff.getHealUpgradeLevel(), jeff.getBiteUpgradeLevel(), jeff.getCutenessUpgradeLevel()));
        // Bite goes from 1 to 5 using 4 points. The fifth request is refused at the cap, which
        // leaves 1 point.
        for (int i = 0; i < 5; i++) upgrade("Bite");
        assertEquals(5, jeff.getBiteUpgradeLevel());
        assertEquals(1, jeff.getUpgradePoints(), "no point spent above level 5");
        // Names must match exactly, so lowercase "bite" changes nothing.
        upgrade("bite");
        assertEquals(1, jeff.getUpgradePoints(), "unknown name");
        jeff.setUpgradePoints(0);
        upgrade("Heal");
        assertEquals(1, jeff.getHealUpgradeLevel(), "no points");

        ServerPlayer other = s.host.addPlayer("Other");
        JeffEntity theirs = s.wildJeff();
        s.hold(other, Items.f_42526_);
        s.host.rightClick(other, theirs, InteractionHand.MAIN_HAND);
        theirs.setUpgradePoints(1);
        // The packet comes from the owner's client but targets the other player's Jeff, so it must
        // be ignored.
        ModMessages.INSTANCE.sendToServer(new UpgradeJeffPacket(theirs.m_19879_(), "Bite"));
        s.host.tick(1);
        assertEquals(0, theirs.getBiteUpgradeLevel(), "only the owner spends points");
    }

    /** Bar 182x18 at (122, 195); the face left of it. */
    @Test
    void ultimateHudWhileLookingAtOwnJeff() {
        jeff.setUltimateCharge(50);
        assertTrue(s.host.renderHud().blits.isEmpty(), "nothing under the crosshair");
        s.host.crosshair(jeff);
        GuiGraphics g = s.host.renderHud();
        assertEquals(List.of("normal_bar", "normal_fill", "normal_happy"), blits(g));
        // A charge of 50 fills 91 of the bar's 182 pixels.
        assertEquals(new GuiGraphics.Blit(g.blits.get(1).texture(), 122, 195, 91, 18), g.blits.get(1));
        assertTrue(g.texts.isEmpty());

        jeff.setUltimateCharge(100);
        jeff.setVariant(JeffVariant.BLACK);
        g = s.host.renderHud();
        // The black variant switches every texture to the symbiote set. At full charge the face
        // and an added glow layer change too.
        assertEquals(List.of("symbiote_bar", "symbiote_fill", "symbiote_angry", "symbiote_glow"), blits(g));
        assertEquals(182, g.blits.get(1).width());
        assertEquals(List.of("ULT READY"), texts(g));

        s.host.crosshair(s.wildJeff());
        assertTrue(s.host.renderHud().blits.isEmpty(), "not the player's Jeff");
    }
}
