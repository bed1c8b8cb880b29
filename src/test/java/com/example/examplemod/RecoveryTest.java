/*
 * Exercises the recovery bed flow on a fresh Scene per test: a helper places a bed and binds a
 * tamed Jeff to it with the binder, and the tests then strike that Jeff through the shared dealt
 * and enemy helpers. They check the low-health retreat and healing, the refusal from another
 * level, and cancellation when the bed block is removed. The last test checks the spread of the
 * sleep variants. The owner's chat log, read back through Scene.messages, is the main check on
 * each step and on the order of steps.
 */
package com.example.examplemod;

import static com.example.examplemod.CombatTest.all;
import static com.example.examplemod.CombatTest.dealt;
import static com.example.examplemod.UltimateTest.enemy;
import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.block.ModBlocks;
import com.example.examplemod.entity.AxleyEntity;
import com.example.examplemod.entity.JeffEntity;
import com.example.examplemod.item.ModItems;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** JOBS.md 38: the recovery bed, the binder, recovery on a heavy hit, the Recovery Check, a broken bed. */
public class RecoveryTest {
    /**
     * One block above the Scene floor at y 63 and close to the owner at (0.5, 64, 3.5). The first
     * test asserts that the bed block really ends up here.
     */
    static final BlockPos BED = new BlockPos(5, 64, 5);

    /** The owner places a recovery bed at BED and binds his Jeff to it with the Jeff Binder. */
    static JeffEntity boundJeff(Scene s) {
        JeffEntity jeff = s.tamedJeff();
        s.hold(s.owner, ModBlocks.JEFF_RECOVERY_BED.get().m_5456_());
        s.host.useItemOn(s.owner, InteractionHand.MAIN_HAND, BED.m_7495_(), Direction.UP);
        s.hold(s.owner, ModItems.JEFF_BINDER.get());
        // This click comes before any bed is remembered, so it yields "Use the Jeff Binder on a
        // Jeff Recovery Bed first.", which is the first line the main test expects. Reordering
        // these calls changes that expected message list.
        s.click(jeff);
        // Using the binder on the bed gives "Recovery Bed remembered." The following click on the
        // Jeff gives "Jeff is now bound to the Recovery Bed."
        s.host.useItemOn(s.owner, InteractionHand.MAIN_HAND, BED, Direction.UP);
        s.click(jeff);
        return jeff;
    }

    @Test
    void heavyHitSendsJeffToHisBedUntilRecovered() {
        Scene s = new Scene();
        JeffEntity jeff = boundJeff(s);
        assertTrue(s.host.level.m_8055_(BED).m_60713_(ModBlocks.JEFF_RECOVERY_BED.get()));
        assertEquals(BED, jeff.getRecoveryBedPos());
        s.hold(s.owner, ModItems.RECOVERY_CHECK.get());
        // This Recovery Check click happens before any heavy hit, so the expected reply is "Jeff
        // is not recovering right now."
        s.click(jeff);
        Monster mob = enemy(s, 3.5, 20);
        // Threshold trace: 70.6 minus the 8 dealt leaves 62.6, just above 62.5, a quarter of 250,
        // so no retreat. The next pass starts from 70.5 and lands exactly on 62.5, which counts as
        // low enough.
        jeff.m_21153_(70.6F);
        dealt(jeff, mob, 8);
        assertFalse(jeff.isRecovering(), "62.6 is above a quarter");
        jeff.m_21153_(70.5F);
        dealt(jeff, mob, 8);
        assertTrue(jeff.isRecovering(), "62.5 is a quarter of 250");
        // After the retreat he stands at the bed's x plus 0.5, which is 5.5.
        assertEquals(BED.m_123341_() + 0.5, jeff.m_20185_(), 1e-6);
        assertEquals(0, dealt(jeff, mob, 8), "no damage while recovering");
        // A check while he is recovering must answer with the Do Not Disturb line.
        s.click(jeff);

        s.host.tick(20);
        // Healing trace: 62.5 plus 5 after one 20-tick step gives 67.5.
        assertEquals(67.5F, jeff.m_21223_(), 1e-4, "5 per 20");
        // The 182.5 still missing needs 36.5 steps of 5, which is 730 ticks. 760 leaves a margin
        // and ends at exactly 250.
        s.host.tick(760);
        assertEquals(250, jeff.m_21223_());
        s.click(jeff);
        assertFalse(jeff.isRecovering());
        // On the return he is placed at the bed's x plus 1.5, which is 6.5, off the bed.
        assertEquals(BED.m_123341_() + 1.5, jeff.m_20185_(), 1e-6);
        List<String> expected = List.of("Use the Jeff Binder on a Jeff Recovery Bed first.", "Recovery Bed remembered.",
                "Jeff is now bound to the Recovery Bed.", "Jeff is not recovering right now.", "Jeff retreated to his Recovery Bed!",
                "Do Not Disturb the Little One during Recovery.", "Jeff has fully recovered and is ready to return!",
                "Jeff happily returns to your side!");
        // Only lines in the expected list survive the filter, so other chat is ignored. Order and
        // repeats still have to match exactly.
        assertEquals(expected, s.messages().stream().filter(expected::contains).toList());
    }

    /** Hit down in another dimension than his bed's: no retreat there, and the bed stays bound. */
    @Test
    void noRetreatFromAnotherDimension() {
        Scene s = new Scene();
        // The bound Jeff is sent to the server level picked by that key, and the returned entity
        // is the one the test continues with.
        JeffEntity jeff = (JeffEntity) boundJeff(s).m_5489_(s.host.server.m_129880_(Level.f_46429_));
        jeff.m_21153_(70.5F);
        dealt(jeff, enemy(s, 3.5, 20), 8);
        // One tick gives any retreat a chance to happen before the checks. The bed must still be
        // bound after it.
        s.host.tick(1);
        assertFalse(jeff.isRecovering());
        assertEquals(BED, jeff.getRecoveryBedPos());
    }

    @Test
    void brokenBedCancelsRecoveryAndVariantTwoShowsAxley() {
        Scene s = new Scene();
        JeffEntity jeff = boundJeff(s);
        // Recovering and variant 2 are written into a saved tag and loaded back, so the test
        // starts mid-recovery without any combat.
        CompoundTag tag = jeff.m_20240_(new CompoundTag());
        tag.m_128379_("Recovering", true);
        tag.m_128405_("RecoverySleepVariant", 2);
        jeff.m_20258_(tag);
        s.host.tick(1);
        List<AxleyEntity> axleys = all(s, AxleyEntity.class);
        assertEquals(1, axleys.size());
        // The render call hands back a GeoEntityRenderer, whose record of rendered frames gives
        // the controller's animation name.
        var axley = (software.bernie.geckolib.renderer.GeoEntityRenderer<?>) s.host.render(axleys.get(0));
        assertEquals("recovery", axley.rendered.get(0).animations().get("controller"));
        // The log is cleared so that the broken-bed notice is the only message left.
        s.owner.messages.clear();
        s.host.level.m_46597_(BED, Blocks.f_50016_.m_49966_());
        s.host.tick(1);
        assertFalse(jeff.isRecovering());
        assertFalse(jeff.hasRecoveryBed());
        // The Axley shown for variant 2 is expected to go away together with the cancelled
        // recovery.
        assertTrue(axleys.get(0).m_213877_());
        assertEquals(List.of("Jeff's Recovery Bed was broken! Recovery cancelled."), s.messages());
    }

    @Test
    void sleepVariantsSplit70To20To10() {
        Scene s = new Scene();
        JeffEntity jeff = boundJeff(s);
        Monster mob = enemy(s, 3.5, 20);
        // 63 minus the 1 dealt leaves 62, below 62.5, so every hit in the loop starts a recovery.
        jeff.m_21153_(63);
        // The tag taken before any hit is reloaded at the top of each pass, so every roll starts
        // from a Jeff that is not recovering.
        CompoundTag ready = jeff.m_20240_(new CompoundTag());
        int[] counts = new int[3];
        for (int i = 0; i < 2000; i++) {
            jeff.m_20258_(ready);
            dealt(jeff, mob, 1);
            assertTrue(jeff.isRecovering());
            counts[jeff.getRecoverySleepVariant()]++;
        }
        // With 2000 rolls the 70/20/10 split means about 1400, 400 and 200. The bounds allow ±150,
        // ±120 and ±80.
        assertTrue(counts[0] > 1250 && counts[0] < 1550, java.util.Arrays.toString(counts));
        assertTrue(counts[1] > 280 && counts[1] < 520, java.util.Arrays.toString(counts));
        assertTrue(counts[2] > 120 && counts[2] < 280, java.util.Arrays.toString(counts));
    }
}
