/*
 * Drives a tamed Jeff through fights in a test scene and checks damage numbers, projectile counts,
 * refill timing, trust rules and healing delays tick by tick. The helpers are static so other
 * tests can reuse them. wearArmor edits his saved tag. dealt measures one hit after clearing
 * invulnerability frames. all lists the live entities of a type. tickUntil advances one tick at a
 * time up to a cap and fails if the condition never holds. movementAnimation reads the movement
 * controller from the last render.
 */
package com.example.examplemod;

import static com.example.examplemod.UltimateTest.enemy;
import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.entity.JeffEntity;
import com.example.examplemod.entity.projectile.AquaBurstProjectile;
import com.example.examplemod.entity.projectile.HealingBubbleProjectile;
import com.example.examplemod.item.ModItems;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/** JOBS.md 32-37: bite, aqua burst, heal bubbles, taking damage, trust, out-of-combat healing. */
public class CombatTest {
    /** Puts the armor into Jeff's backpack slot 1 through his saved data. */
    static void wearArmor(JeffEntity jeff, Item armor) {
        CompoundTag tag = jeff.m_20240_(new CompoundTag());
        CompoundTag slot = new CompoundTag();
        slot.m_128405_("Slot", 1);
        new ItemStack(armor).m_41739_(slot);
        ListTag list = new ListTag();
        list.add(slot);
        tag.m_128365_("BackpackItems", list);
        // Reloading from the edited tag is the only way this helper gets armor onto him, and a
        // later call replaces the saved BackpackItems list again.
        jeff.m_20258_(tag);
    }

    /** The damage Jeff took from one hit by the attacker (invulnerability frames cleared first). */
    static float dealt(JeffEntity jeff, LivingEntity attacker, float amount) {
        // Clearing the frames lets consecutive calls each land in full instead of being cut by the
        // previous hit's invulnerability.
        jeff.f_19802_ = 0;
        float before = jeff.m_21223_();
        // A player attacker gets a player damage source and any other attacker a mob source, so
        // the owner and trust checks can tell who hit.
        jeff.m_6469_(attacker instanceof Player p ? p.m_269291_().m_269075_(p) : attacker.m_269291_().m_269333_(attacker), amount);
        return before - jeff.m_21223_();
    }

    static <T extends Entity> List<T> all(Scene s, Class<T> type) {
        return s.host.level.allEntities().stream().filter(type::isInstance).map(type::cast).filter(e -> !e.m_213877_()).toList();
    }

    static int tickUntil(Scene s, int max, java.util.function.BooleanSupplier done) {
        int t = 0;
        // The loop stops as soon as done holds, so the returned count is the number of ticks it
        // took, never more than max.
        while (!done.getAsBoolean() && t < max) { s.host.tick(1); t++; }
        assertTrue(done.getAsBoolean(), "not reached in " + max + " ticks");
        return t;
    }

    static String movementAnimation(Scene s, JeffEntity jeff) {
        GeoEntityRenderer<?> r = (GeoEntityRenderer<?>) s.host.render(jeff);
        return r.rendered.get(r.rendered.size() - 1).animations().get("movement_controller");
    }

    @Test
    void biteAddsUpgradeDamageLocksAndChargesOnKill() {
        Scene s = new Scene();
        JeffEntity jeff = s.tamedJeff();
        jeff.setBiteUpgradeLevel(5);
        Monster prey = enemy(s, 2.0, 20);
        jeff.m_6710_(prey);
        tickUntil(s, 40, () -> prey.m_21223_() < 20);
        assertEquals(1, prey.m_21223_(), 1e-4, "bite 4 + bonus 15, in full");
        assertEquals(1, s.recorded("sound jeffmod:jeff_bite"));
        // The bite lock must still hide the movement animation 13 ticks later, and the next tick
        // must end it.
        s.host.tick(13);
        assertNull(movementAnimation(s, jeff), "bite lock");
        s.host.tick(1);
        assertNotNull(movementAnimation(s, jeff), "lock over 15 ticks after the bite");
        tickUntil(s, 10, () -> !prey.m_6084_());
        // The kill must give 20 ultimate charge and 20 Jeff XP, with exactly one chat line.
        assertEquals(20, jeff.getUltimateCharge());
        assertEquals(20, jeff.getJeffXp());
        assertEquals(List.of("+20 Ultimate Charge"), s.messages());
    }

    @Test
    void aquaBurstHomesHitsAroundTargetSparesOwnerAndRefills() {
        Scene s = new Scene();
        JeffEntity jeff = s.tamedJeff();
        Monster target = enemy(s, 10.5, 100);
        s.owner.m_6034_(11.5, 64, 0.5);
        jeff.m_6710_(target);
        tickUntil(s, 30, () -> !all(s, AquaBurstProjectile.class).isEmpty());
        // One shot is spent from 6, leaving 5, and that hit must cost the target 6 health, from
        // 100 to 94.
        assertEquals(5, jeff.getAquaBurstShotsLeft());
        tickUntil(s, 20, () -> target.m_21223_() < 100);
        assertEquals(94, target.m_21223_(), 1e-4);
        assertEquals(20, s.owner.m_21223_(), "owner's side spared");
        assertEquals(250, jeff.m_21223_());
        assertTrue(all(s, AquaBurstProjectile.class).isEmpty());
        s.host.tick(1);
        assertTrue(target.m_20186_() > 64.3, "knocked up");
        target.m_146870_();
        // The missing shot must still be missing 100 ticks after the target is removed, and must
        // be back 60 ticks later.
        s.host.tick(100);
        assertEquals(5, jeff.getAquaBurstShotsLeft());
        s.host.tick(60);
        assertEquals(6, jeff.getAquaBurstShotsLeft());
    }

    @Test
    void aquaBurstBandStartsBeyondSixAndHoldsSixPlusUpgrade() {
        // At 6.0 nothing is fired and the target is untouched. At 6.2 one shot is fired and the
        // target takes 6.
        for (double d : new double[] {6.0, 6.2}) {
            Scene s = new Scene();
            JeffEntity jeff = s.tamedJeff();
            Monster target = enemy(s, 0.5 + d, 100);
            jeff.m_6710_(target);
            s.host.tick(25);
            assertEquals(d > 6, jeff.getAquaBurstShotsLeft() == 5, "distance " + d);
            assertEquals(d > 6, target.m_21223_() == 94, "distance " + d);
        }
        Scene s = new Scene();
        JeffEntity jeff = s.tamedJeff();
        // With upgrade level 2, one tick must add a shot (6 to 7). The next must arrive exactly
        // 160 ticks later, after which the count stays at 8, that is 6 plus 2.
        jeff.setAquaUpgradeLevel(2);
        s.host.tick(1);
        assertEquals(7, jeff.getAquaBurstShotsLeft());
        s.host.tick(159);
        assertEquals(7, jeff.getAquaBurstShotsLeft());
        s.host.tick(1);
        assertEquals(8, jeff.getAquaBurstShotsLeft());
        s.host.tick(200);
        assertEquals(8, jeff.getAquaBurstShotsLeft());
    }

    @Test
    void healBubblesHealTheOwnerAndRefill() {
        Scene s = new Scene();
        JeffEntity jeff = s.tamedJeff();
        s.owner.m_21153_(10);
        // The owner at 10 of 20 draws a bubble, leaving 5 of 6. It heals him to 16, and a second
        // bubble must top him up to 20, leaving 4.
        tickUntil(s, 30, () -> !all(s, HealingBubbleProjectile.class).isEmpty());
        assertEquals(5, jeff.getHealBubblesLeft());
        tickUntil(s, 30, () -> all(s, HealingBubbleProjectile.class).isEmpty());
        assertEquals(16, s.owner.m_21223_(), 1e-4);
        tickUntil(s, 80, () -> s.owner.m_21223_() == 20);
        assertEquals(4, jeff.getHealBubblesLeft());
        // Bubbles come back one per 80 ticks: one is still missing 60 ticks after the count
        // reaches 4, and both are back 100 ticks later.
        s.host.tick(60);
        assertEquals(5, jeff.getHealBubblesLeft(), "1 per 80");
        s.host.tick(100);
        assertEquals(6, jeff.getHealBubblesLeft(), "refilled");
    }

    @Test
    void healBubbleGoalNeedsOverTwoMissingOwnerFirst() {
        Scene s = new Scene();
        JeffEntity jeff = s.tamedJeff();
        Monster stranger = enemy(s, 1.5, 20);
        stranger.m_21153_(10);
        s.owner.m_6034_(3.2, 64, 3.7);
        // At 18 of 20 the owner is exactly 2 short, and Jeff at 248 of 250 is also 2 short, so no
        // bubble may fly. At 17.5 the owner is more than 2 short and draws one.
        s.owner.m_21153_(18);
        jeff.m_21153_(248);
        s.host.tick(40);
        assertEquals(6, jeff.getHealBubblesLeft(), "2 missing is not enough");
        s.owner.m_21153_(17.5F);
        jeff.m_21153_(240);
        tickUntil(s, 30, () -> !all(s, HealingBubbleProjectile.class).isEmpty());
        HealingBubbleProjectile bubble = all(s, HealingBubbleProjectile.class).get(0);
        // A positive dot product of the bubble's horizontal velocity with the vector from Jeff to
        // the owner means it flies toward the owner.
        double dx = s.owner.m_20185_() - jeff.m_20185_(), dz = s.owner.m_20189_() - jeff.m_20189_();
        assertTrue(bubble.m_20184_().f_82479_ * dx + bubble.m_20184_().f_82481_ * dz > 1e-6, "aimed at the owner first");
        tickUntil(s, 30, () -> all(s, HealingBubbleProjectile.class).isEmpty());
        s.owner.m_21153_(20);
        jeff.m_21153_(240);
        tickUntil(s, 60, () -> !all(s, HealingBubbleProjectile.class).isEmpty());
        float h = jeff.m_21223_();
        tickUntil(s, 30, () -> all(s, HealingBubbleProjectile.class).isEmpty());
        // Once the owner is full, the next bubble must heal Jeff himself by about 6, within 1.01.
        assertEquals(6, jeff.m_21223_() - h, 1.01, "then Jeff himself");
        assertEquals(10, stranger.m_21223_(), "not friendly");
    }

    @Test
    void damageRules() {
        Scene s = new Scene();
        JeffEntity jeff = s.tamedJeff();
        Monster mob = enemy(s, 3.5, 20);
        assertEquals(0, dealt(jeff, s.owner, 5), "the owner cannot hurt him");
        assertNull(jeff.m_5448_());
        // A 9.9 hit passes unchanged and makes the mob his target, while a 10 hit counts as a
        // crit.
        assertEquals(9.9F, dealt(jeff, mob, 9.9F), 1e-4);
        assertSame(mob, jeff.m_5448_());
        assertEquals(5, dealt(jeff, mob, 10), 1e-4, "10 is a crit: halved");
        // Cuteness level 3 must turn a 10 crit into 3.5, a factor of 0.35. Lifting the mob to y 70
        // and setting f_19789_ to 2 makes a 4 hit count as airborne and become 1.4.
        jeff.setCutenessUpgradeLevel(3);
        assertEquals(3.5F, dealt(jeff, mob, 10), 1e-4);
        mob.m_6034_(3.5, 70, 0.5);
        mob.f_19789_ = 2;
        assertEquals(4 * 0.35F, dealt(jeff, mob, 4), 1e-4, "airborne crit");

        ServerPlayer friend = s.host.addPlayer("Friend"), stranger = s.host.addPlayer("Stranger");
        Monster piglin = s.spawn(EntityType.f_20531_, 2.5, 2.5);
        jeff.trustPlayer(s.owner, friend);
        // The trusted friend and the spawned monster both hurt him, yet after 2 ticks he must hold
        // no target.
        for (LivingEntity attacker : List.of(friend, piglin)) {
            jeff.m_6710_(null);
            assertTrue(dealt(jeff, attacker, 2) > 0);
            s.host.tick(2);
            assertNull(jeff.m_5448_(), attacker.toString());
        }
        // Under command 2 a stranger's hit leaves him without a target. Under command 3 the same
        // hit makes the stranger his target.
        jeff.applyCommandMode(2, s.owner);
        assertTrue(dealt(jeff, stranger, 2) > 0);
        assertNull(jeff.m_5448_(), "passive");
        jeff.applyCommandMode(3, s.owner);
        dealt(jeff, stranger, 2);
        assertSame(stranger, jeff.m_5448_());
    }

    @Test
    void trustIsTheOwnersCall() {
        Scene s = new Scene();
        JeffEntity jeff = s.tamedJeff();
        ServerPlayer friend = s.host.addPlayer("Friend");
        // Trust changes only when the owner calls, in either direction. The friend receives
        // nothing, and the only two messages come from the owner's two calls.
        jeff.trustPlayer(friend, friend);
        assertFalse(jeff.isTrustedPlayer(friend));
        jeff.trustPlayer(s.owner, friend);
        assertTrue(jeff.isTrustedPlayer(friend));
        jeff.untrustPlayer(friend, friend);
        assertTrue(jeff.isTrustedPlayer(friend));
        jeff.untrustPlayer(s.owner, friend);
        assertFalse(jeff.isTrustedPlayer(friend));
        assertTrue(friend.messages.isEmpty());
        assertEquals(List.of("Jeff now trusts Friend.", "Jeff no longer trusts Friend."), s.messages());
    }

    @Test
    void outOfCombatHealingWaitsAfterAHitAndArmorRegenerates() {
        Scene s = new Scene();
        JeffEntity jeff = s.tamedJeff();
        jeff.applyCommandMode(2, s.owner);
        Monster mob = enemy(s, 3.5, 20);
        // Within 2 of full health, so no heal bubble joins in.
        jeff.m_21153_(248);
        s.host.tick(20);
        assertEquals(249, jeff.m_21223_(), 1e-4, "1 per 20");
        dealt(jeff, mob, 1);
        // The hit takes him from 249 to 248. After 150 ticks he must still be at 248, and by 200
        // ticks healing must have resumed.
        s.host.tick(150);
        assertEquals(248, jeff.m_21223_(), 1e-4, "no healing for 160 after a hit");
        s.host.tick(50);
        assertTrue(jeff.m_21223_() > 248);

        wearArmor(jeff, ModItems.JEFF_NETHERITE_ARMOR.get());
        jeff.m_21153_(249);
        dealt(jeff, mob, 1);
        // With netherite armor he stays at 248 for 120 ticks after a hit. With jeffium armor he
        // must climb back to 249 within 40 ticks despite the hit.
        s.host.tick(120);
        assertEquals(248, jeff.m_21223_(), 1e-4, "armor without regeneration");
        wearArmor(jeff, ModItems.JEFFIUM_JEFF_ARMOR.get());
        jeff.m_21153_(249);
        dealt(jeff, mob, 1);
        s.host.tick(40);
        assertEquals(249, jeff.m_21223_(), 1e-4, "jeffium armor regenerates 1 per 40 even after a hit");
    }
}
