/*
 * Exercises each thing the owner's right-click on a tamed Jeff can do, one item or an empty hand
 * per test, and a stranger's click last. Tests hold an item through s.hold or hold, click, and
 * tick the host where timing matters. They then check stack counts, Jeff's stats and flags, the
 * chat and the sounds and particles the level recorded. reload saves Jeff to a tag, lets a test
 * rewrite a field such as the favourite food, and loads the tag back so a random value becomes
 * fixed.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.entity.AxleyEntity;
import com.example.examplemod.entity.JeffEntity;
import com.example.examplemod.entity.JeffVariant;
import com.example.examplemod.entity.WaterSplashEntity;
import com.example.examplemod.item.ModItems;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** JOBS.md section C (7-21): the owner's right-click on Jeff, one test per job. */
class InteractionTest {
    final Scene s = new Scene();
    final JeffEntity jeff = s.tamedJeff();

    /** Saves Jeff, edits the saved tag and loads it back (for his random favourite food). */
    static void reload(JeffEntity jeff, Consumer<CompoundTag> edit) {
        CompoundTag tag = jeff.m_20240_(new CompoundTag());
        edit.accept(tag);
        jeff.m_20258_(tag);
    }

    /**
     * Holds one item and then sets the count, so a test can see exactly one being used.
     */
    static ItemStack hold(Scene s, ServerPlayer player, Item item, int count) {
        ItemStack stack = s.hold(player, item);
        stack.m_41764_(count);
        return stack;
    }

    <T extends Entity> List<T> all(Class<T> type) {
        // Lists entities of one type in the scene's level, used to count Jeffs, splashes, Axleys
        // and dropped items.
        return s.host.level.allEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    @Test
    void carrierBackpackStoresJeffAndReleasesHimOnABlock() {
        ItemStack pack = s.hold(s.owner, ModItems.JEFF_CARRIER_BACKPACK.get());
        s.click(jeff);
        assertTrue(jeff.m_213877_());
        assertTrue(pack.m_41783_().m_128441_("StoredJeff"));
        assertTrue(s.said("Jeff safely climbed into the backpack."));
        // One tick later no Jeff entity is left in the level.
        s.host.tick(1);
        assertTrue(all(JeffEntity.class).isEmpty());

        // Using the pack on the top face of block (5, 63, 0) puts the same owned Jeff at x 5.5 and
        // y 64, the block's centre and top, and removes the stored tag.
        s.host.useItemOn(s.owner, InteractionHand.MAIN_HAND, new BlockPos(5, 63, 0), Direction.UP);
        List<JeffEntity> back = all(JeffEntity.class);
        assertEquals(1, back.size());
        assertEquals(jeff.m_20148_(), back.get(0).m_20148_());
        assertTrue(back.get(0).m_21830_(s.owner));
        assertEquals(5.5, back.get(0).m_20185_());
        assertEquals(64, back.get(0).m_20186_());
        assertFalse(pack.m_41784_().m_128441_("StoredJeff"));
        assertTrue(s.said("Jeff hopped out of the backpack."));
    }

    @Test
    void itsJeffChargeItemStartsAtFullChargeElseReports() {
        // 79 and 80 both only report and play a sound, the low one for 79 and the 90 one for 80;
        // only 100 fires, which resets the charge to 0 and spawns one water splash.
        s.hold(s.owner, Items.f_42686_);
        jeff.setJeffUltimateCharge(79);
        s.click(jeff);
        jeff.setJeffUltimateCharge(80);
        s.click(jeff);
        assertEquals(List.of("It's Jeff Charge: 79%", "It's Jeff Charge: 80%"), s.messages());
        assertEquals(1, s.recorded("sound jeffmod:its_jeff_low "));
        assertEquals(1, s.recorded("sound jeffmod:its_jeff_90 "));
        assertEquals(80, jeff.getJeffUltimateCharge());

        jeff.setJeffUltimateCharge(100);
        s.click(jeff);
        assertEquals(0, jeff.getJeffUltimateCharge());
        assertEquals(1, s.recorded("sound jeffmod:its_jeff_dive "));
        assertEquals(1, all(WaterSplashEntity.class).size());
    }

    @Test
    void favouriteFoodIsEatenAndOtherFoodRefusedDuringAFoodRequest() {
        // The apple is made the favourite and health is set to 100 so that the heal shows; request
        // 1 is then active.
        reload(jeff, tag -> tag.m_128359_("FavoriteFood", "minecraft:apple"));
        jeff.m_21153_(100);
        jeff.debugForceRequest(1);
        ItemStack bread = s.hold(s.owner, Items.f_42406_);
        // During the request bread is refused: the count stays 1 and the chat names the wanted
        // item.
        s.click(jeff);
        assertEquals(1, bread.m_41613_());
        assertTrue(s.said("He wants: " + Items.f_42410_.m_41466_().getString()));

        ItemStack apples = hold(s, s.owner, Items.f_42410_, 2);
        s.click(jeff);
        assertEquals(1, apples.m_41613_());
        // One apple is eaten: mood 50 + 15 + 20 = 85, health goes from 100 to 108, the request is
        // cleared, and eating lasts 40 ticks, still on at 39 and off at 40.
        assertEquals(50 + 15 + 20, jeff.getMood());
        assertEquals(108, jeff.m_21223_());
        assertEquals(0, jeff.getCurrentRequest());
        assertTrue(jeff.isEating());
        s.host.tick(39);
        assertTrue(jeff.isEating());
        s.host.tick(1);
        assertFalse(jeff.isEating());
    }

    @Test
    void goldenFishGives500Xp() {
        ItemStack fish = hold(s, s.owner, ModItems.GOLDEN_FISH.get(), 2);
        s.click(jeff);
        assertEquals(1, fish.m_41613_());
        assertEquals(3, jeff.getJeffLevel());
        // 500 XP: level 1 to 2 costs 100 and level 2 to 3 costs 175, which leaves 225 and one
        // upgrade point per level.
        assertEquals(500 - 100 - 175, jeff.getJeffXp());
        assertEquals(2, jeff.getUpgradePoints());
        assertEquals(List.of("Jeff leveled up! Level 2 (+1 Upgrade Point)", "Jeff leveled up! Level 3 (+1 Upgrade Point)",
                "Jeff gained a lot of XP!"), s.messages());
    }

    @Test
    void experimentSnackHealsOnlyAHurtJeff() {
        ItemStack snack = hold(s, s.owner, ModItems.EXPERIMENT_SNACK.get(), 2);
        // At full health the snack is not used; at 100 health one snack brings Jeff to 150.
        s.click(jeff);
        assertEquals(2, snack.m_41613_());
        jeff.m_21153_(100);
        s.click(jeff);
        assertEquals(150, jeff.m_21223_());
        assertEquals(1, snack.m_41613_());
    }

    @Test
    void jeffBackpackItemIsWornOnce() {
        ItemStack packs = hold(s, s.owner, ModItems.JEFF_BACKPACK.get(), 2);
        s.click(jeff);
        assertTrue(jeff.hasBackpack());
        assertTrue(s.said("Jeff is now wearing a backpack!"));
        // With a backpack already worn, the second click leaves the stack at 1.
        s.click(jeff);
        assertEquals(1, packs.m_41613_());
    }

    @Test
    void saddleMountSteerBreatheAndShearsUnsaddle() {
        ItemStack saddle = s.hold(s.owner, Items.f_42450_);
        s.click(jeff);
        assertTrue(jeff.isSaddled());
        assertTrue(saddle.m_41619_());
        // Saving and loading at once proves that the saddle is stored, not just flagged.
        jeff.m_20258_(jeff.m_20240_(new CompoundTag()));
        assertTrue(jeff.isSaddled(), "the clicked saddle sits in backpack slot 0 and survives save and load");

        // A click without the saddle mounts the owner; with yaw -90 and f_20902_ at 1, ten ticks
        // must carry Jeff past x 1.5.
        s.click(jeff);
        assertSame(jeff, s.owner.m_20202_());
        s.owner.m_146922_(-90); // facing +x
        s.owner.f_20902_ = 1;
        s.host.tick(10);
        assertTrue(jeff.m_20185_() > 1.5, "Jeff walks where the rider looks: x " + jeff.m_20185_());

        // Jeff's block becomes water and the owner's air drops to 10; one tick later the air
        // equals what m_6062_ returns and the effect is present.
        s.host.level.m_46597_(jeff.m_20183_(), Blocks.f_49990_.m_49966_());
        s.owner.m_20301_(10);
        s.host.tick(1);
        assertEquals(s.owner.m_6062_(), s.owner.m_20146_());
        assertNotNull(s.owner.m_21124_(MobEffects.f_19608_));
        double x = jeff.m_20185_(), z = jeff.m_20189_();
        // Setting f_20902_ to 0 and f_20900_ to 1 keeps x within 1e-6 while z falls.
        s.owner.f_20902_ = 0;
        s.owner.f_20900_ = 1;
        s.host.tick(1);
        assertEquals(x, jeff.m_20185_(), 1e-6, "facing +x, strafing left in water moves no further along x");
        assertTrue(jeff.m_20189_() < z, "but towards -z: z " + jeff.m_20189_());

        // Sneaking with shears takes the saddle off: exactly one saddle item entity drops, and the
        // saddle is still gone after a save and load.
        s.owner.m_8127_();
        s.owner.setShiftKeyDown(true);
        s.hold(s.owner, Items.f_42574_);
        s.click(jeff);
        assertFalse(jeff.isSaddled());
        assertEquals(1, all(ItemEntity.class).stream().filter(e -> e.m_32055_().m_150930_(Items.f_42450_)).count());
        jeff.m_20258_(jeff.m_20240_(new CompoundTag()));
        assertFalse(jeff.isSaddled(), "the shears took the saddle out of slot 0");
        assertTrue(s.said("You removed Jeff's saddle."));
    }

    @Test
    void variantItemsChangeTheVariantWithParticlesAndSound() {
        // Each row: the item, the variant it sets, a particle id expected at least once and a
        // sound id expected exactly once.
        Object[][] table = {
                {ModItems.JEFF_SYMBIOTE_BOND.get(), JeffVariant.BLACK, "jeffmod:symbiote_goo_black", "jeffmod:jeff_aqua_burst"},
                {ModItems.JEFF_BEACH_GEAR.get(), JeffVariant.GOLD, "jeffmod:wetsand_chunk", "jeffmod:jeff_pet"},
                {ModItems.JEFF_FLOWER_CROWN.get(), JeffVariant.FLOWER, "jeffmod:flower_petal_1", "jeffmod:jeff_idle"},
                {ModItems.JEFF_POTATO_CHARM.get(), JeffVariant.POTATO, "minecraft:splash", "jeffmod:jeff_pet"},
                {ModItems.R_GUITAR.get(), JeffVariant.RODRIGO, "minecraft:splash", "jeffmod:jeff_pet"},
                {ModItems.JEFF_CLASSIC_TOKEN.get(), JeffVariant.NORMAL, "minecraft:splash", "jeffmod:jeff_pet"}};
        for (Object[] row : table) {
            // Cleared for each row, so the particle and sound counts belong to that row's item
            // alone.
            s.host.level.recorded.clear();
            ItemStack stack = s.hold(s.owner, (Item) row[0]);
            s.click(jeff);
            assertEquals(row[1], jeff.getVariant());
            assertTrue(s.recorded("particle " + row[2] + " ") > 0, "particles for " + row[1]);
            assertEquals(1, s.recorded("sound " + row[3] + " "), "sound for " + row[1]);
            assertTrue(stack.m_41619_());
        }
        assertTrue(s.said("Jeff picked up a new vibe."));
    }

    @Test
    void axleyChargeDebugUnlocksAndFillsAxley() {
        s.hold(s.owner, ModItems.AXLEY_CHARGE_DEBUG.get());
        // The debug item fills the Axley charge to 100 and saves HasAxleyPlushie as true.
        s.click(jeff);
        assertEquals(100, jeff.getUltimateCharge());
        assertTrue(jeff.m_20240_(new CompoundTag()).m_128471_("HasAxleyPlushie"));
        assertTrue(s.said("Axley Ultimate charged to 100%!"));
    }

    @Test
    void axleyPlushieUnlocksThenFiresTheUltimateAtATarget() {
        ItemStack plushies = hold(s, s.owner, ModItems.JEFF_AXLEY_PLUSHIE.get(), 2);
        // The first click unlocks the ultimate and uses one plushie, and the second only reports
        // 0%. The third, at full charge, finds no target and keeps the charge, so one plushie
        // remains.
        s.click(jeff);
        s.click(jeff);
        jeff.setUltimateCharge(100);
        s.click(jeff);
        assertEquals(List.of("Jeff can now use Axley Ultimate!", "Ultimate Charge: 0%", "No target for Axley Ultimate!"), s.messages());
        assertEquals(1, plushies.m_41613_());
        assertEquals(100, jeff.getUltimateCharge());

        // A sheep 10 blocks away becomes the target: it survives 39 ticks and dies on the 40th,
        // and 40 more ticks end the ultimate and remove the Axley.
        LivingEntity sheep = EntityType.f_20520_.m_20615_(s.host.level);
        sheep.m_6034_(10.5, 64, 0.5);
        s.host.level.m_7967_(sheep);
        s.click(jeff);
        assertTrue(s.said("AXLEY ULTIMATE ACTIVATED!"));
        assertEquals(0, jeff.getUltimateCharge());
        assertTrue(jeff.isUsingAxleyUltimate());
        assertEquals(1, all(AxleyEntity.class).size());
        s.host.tick(39);
        assertTrue(sheep.m_6084_());
        s.host.tick(1);
        assertFalse(sheep.m_6084_());
        s.host.tick(40);
        assertFalse(jeff.isUsingAxleyUltimate());
        assertTrue(all(AxleyEntity.class).isEmpty());
    }

    @Test
    void emptyHandPetsJeffWithALockAndAMinuteCooldown() {
        // A pet adds 5 to mood; under request 2 a second pet adds 15 and clears it, and the lock
        // keeps m_21827_ true for 79 ticks and false at 80.
        s.click(jeff);
        assertEquals(55, jeff.getMood());
        assertTrue(s.said("Jeff enjoyed the pets! Mood: Alright (55/100)"));
        jeff.debugForceRequest(2);
        s.click(jeff);
        assertEquals(55 + 15, jeff.getMood());
        assertEquals(0, jeff.getCurrentRequest());
        assertTrue(s.said("needs a little time"));
        s.host.tick(79);
        assertTrue(jeff.m_21827_());
        s.host.tick(1);
        assertFalse(jeff.m_21827_());

        // 79 + 1 + 1120 = 1200 ticks after the first pet, the minute's cooldown, before petting
        // works again.
        s.host.tick(1200 - 80);
        s.owner.messages.clear();
        int before = jeff.getMood();
        // Told to stay before the pet, he is still seated 80 ticks later.
        jeff.applyCommandMode(1, s.owner);
        s.click(jeff);
        assertTrue(s.said("Jeff enjoyed the pets! Mood"));
        assertTrue(jeff.getMood() > before);
        s.host.tick(80);
        assertTrue(jeff.m_21827_(), "told to stay, he stays seated after the pets");
    }

    @Test
    void emptyHandDuringAHugRequestHugsTheOwner() {
        // Request 4 turns the empty hand into a hug: mood rises by 25, the request is cleared, and
        // within 10 ticks the owner is pulled back in front of Jeff.
        jeff.debugForceRequest(4);
        s.click(jeff);
        assertEquals(0, jeff.getCurrentRequest());
        assertEquals(50 + 25, jeff.getMood());
        assertTrue(s.said("Jeff gives you the biggest little hug."));
        s.owner.m_6034_(5, 64, 5);
        s.host.tick(10);
        assertTrue(s.owner.m_20270_(jeff) < 0.5, "the owner is held in front of Jeff");
        // 50 ticks after the click the hug is over, so the move to (5, 64, 5) now holds.
        s.host.tick(40);
        s.owner.m_6034_(5, 64, 5);
        s.host.tick(1);
        assertEquals(5, s.owner.m_20185_());
    }

    @Test
    void aStrangerGetsTheVanillaHandling() {
        ServerPlayer stranger = s.host.addPlayer("Stranger");
        // An empty hand and then a golden fish from a stranger change nothing: mood, XP and
        // m_21827_ stay as they were and the stranger gets no chat.
        s.host.rightClick(stranger, jeff, InteractionHand.MAIN_HAND);
        s.hold(stranger, ModItems.GOLDEN_FISH.get());
        s.host.rightClick(stranger, jeff, InteractionHand.MAIN_HAND);
        assertEquals(50, jeff.getMood());
        assertEquals(0, jeff.getJeffXp());
        assertFalse(jeff.m_21827_());
        assertTrue(stranger.messages.isEmpty());
    }
}
