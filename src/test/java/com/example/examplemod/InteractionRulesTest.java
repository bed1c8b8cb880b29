/*
 * Checks the order in which JeffEntity.m_6071_ tries its rules. Each test gives the owner or
 * another player an item that two rules could act on. It then asserts which rule won and reads
 * stack tags, counts, charge or chat to prove the losing rules left no trace.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.entity.JeffEntity;
import com.example.examplemod.item.ModItems;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** The rules under JeffEntity.m_6071_: the order of its checks (jobs 7, 10 and 15 with them). */
class InteractionRulesTest {
    final Scene s = new Scene();

    @Test
    void shoulderRidingBeatsTheBackpackAndTheChargeItem() {
        JeffEntity jeff = s.tamedJeff();
        // Command 10 puts Jeff on the shoulder; while he rides, the carrier backpack does not
        // store him, the charge item does not spend its 100, and no chat line appears.
        jeff.applyCommandMode(10, s.owner);
        s.owner.messages.clear();
        ItemStack pack = s.hold(s.owner, ModItems.JEFF_CARRIER_BACKPACK.get());
        s.click(jeff);
        assertFalse(jeff.m_213877_());
        assertNull(pack.m_41783_());
        jeff.setJeffUltimateCharge(100);
        s.hold(s.owner, Items.f_42686_);
        s.click(jeff);
        assertEquals(100, jeff.getJeffUltimateCharge());
        assertEquals(List.of(), s.messages());
    }

    @Test
    void tamingComesBeforeTheBackpackInTheMainHand() {
        JeffEntity wild = s.wildJeff();
        ItemStack pack = s.hold(s.owner, ModItems.JEFF_CARRIER_BACKPACK.get());
        // The taming item is in the off hand and the backpack in the main hand; an off-hand click
        // tames the wild Jeff, uses up the off-hand stack and leaves the backpack's tag unset.
        s.owner.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42527_));
        s.host.rightClick(s.owner, wild, InteractionHand.OFF_HAND);
        assertTrue(wild.m_21830_(s.owner));
        assertFalse(wild.m_213877_());
        assertNull(pack.m_41783_());
        assertTrue(s.owner.m_21206_().m_41619_());
    }

    @Test
    void chargeItemComesBeforeTheOwnerCheckAndTheBackpackTakesOnlyTheOwnersJeff() {
        JeffEntity first = s.tamedJeff(), second = s.tamedJeff();
        ServerPlayer stranger = s.host.addPlayer("Stranger");
        s.hold(stranger, Items.f_42686_);
        s.host.rightClick(stranger, first, InteractionHand.MAIN_HAND);
        // A stranger's charge item still gets the charge report, so that rule runs before the
        // owner check; the stranger's backpack then fails on the same Jeff.
        assertEquals("It's Jeff Charge: 0%", stranger.messages.get(0).getString());

        ItemStack strangersPack = s.hold(stranger, ModItems.JEFF_CARRIER_BACKPACK.get());
        s.host.rightClick(stranger, first, InteractionHand.MAIN_HAND);
        assertFalse(first.m_213877_(), "another owner's Jeff stays out");
        assertNull(strangersPack.m_41783_());

        ItemStack pack = s.hold(s.owner, ModItems.JEFF_CARRIER_BACKPACK.get());
        s.click(first);
        assertTrue(first.m_213877_());
        // A backpack holds one Jeff: the second stays out and the first is not overwritten.
        s.click(second);
        assertFalse(second.m_213877_());
        // The stored tag still names the first Jeff's UUID after the second click.
        assertEquals(first.m_20148_(), pack.m_41783_().m_128469_("StoredJeff").m_128342_("UUID"));
    }

    @Test
    void wakingComesBeforeFood() {
        JeffEntity jeff = s.tamedJeff();
        InteractionTest.reload(jeff, tag -> tag.m_128359_("FavoriteFood", "minecraft:apple"));
        // Command 7 puts him to sleep; the click wakes him and ends the stay, while the favourite
        // apple stays in hand and mood stays at 50.
        jeff.applyCommandMode(7, s.owner);
        ItemStack apple = s.hold(s.owner, Items.f_42410_);
        s.click(jeff);
        assertFalse(jeff.isCommandSleeping());
        assertFalse(jeff.m_21827_());
        assertTrue(s.said("Jeff wakes up."));
        assertFalse(jeff.isEating());
        assertEquals(1, apple.m_41613_());
        assertEquals(50, jeff.getMood());
    }

    @Test
    void sneakingStopsTheItemsCheckedAfterIt() {
        JeffEntity jeff = s.tamedJeff();
        // Sneaking with a saddle leaves it unused and reports mood instead; the golden fish, tried
        // before the sneak check, still raises Jeff to level 3.
        s.owner.setShiftKeyDown(true);
        ItemStack saddle = s.hold(s.owner, Items.f_42450_);
        s.click(jeff);
        assertFalse(jeff.isSaddled());
        assertEquals(1, saddle.m_41613_());
        s.hold(s.owner, ModItems.GOLDEN_FISH.get());
        s.click(jeff);
        assertEquals(3, jeff.getJeffLevel());
        assertEquals(List.of("Jeff is feeling: Alright (50/100)"), s.messages().subList(0, 1));
    }
}
