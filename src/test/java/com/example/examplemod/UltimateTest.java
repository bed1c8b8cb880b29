/*
 * Covers the two whistle ultimates, how their charges build over time, and the charge and XP given
 * for kills. Each test builds its own Scene with a tamed Jeff at (0.5, 64, 0.5). The enemy helper
 * places monsters along the x axis from him, so distance is easy to set. hurtBy reports whether a
 * hit lands, which is how the It's Jeff test measures Jeff's immunity window.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.entity.AxleyEntity;
import com.example.examplemod.entity.JeffEntity;
import com.example.examplemod.entity.WaterSplashEntity;
import com.example.examplemod.item.ModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import org.junit.jupiter.api.Test;

/** JOBS.md 29-31: It's Jeff and Axley whistles, both charges, the kill charge and XP table. */
public class UltimateTest {
    /**
     * Places the monster on the floor at (x, 64, 0.5), in line with the Jeff at (0.5, 64, 0.5), so
     * x minus 0.5 is its distance from him. RecoveryTest reuses this helper.
     */
    static Monster enemy(Scene s, double x, float health) {
        Monster m = s.spawn(EntityType.f_20558_, x, 0.5);
        m.m_21051_(Attributes.f_22276_).m_22100_(health);
        m.m_21153_(health);
        return m;
    }

    /**
     * Returns the result of the hurt call. A false result is read as Jeff taking no damage.
     */
    static boolean hurtBy(JeffEntity jeff, Monster attacker, float amount) {
        jeff.f_19802_ = 0;
        return jeff.m_6469_(attacker.m_269291_().m_269333_(attacker), amount);
    }

    @Test
    void itsJeffWhistleSwallowsHoldsAndSpitsEnemies() {
        Scene s = new Scene();
        JeffEntity jeff = s.tamedJeff();
        ServerPlayer stranger = s.host.addPlayer("Stranger");
        s.hold(stranger, ModItems.ITS_JEFF_WHISTLE.get());
        s.host.useItem(stranger, InteractionHand.MAIN_HAND);
        // A player with no Jeff nearby gets only this reply.
        assertEquals("You have no Jeff nearby.", stranger.messages.get(0).getString());

        s.hold(s.owner, ModItems.ITS_JEFF_WHISTLE.get());
        jeff.setJeffUltimateCharge(99);
        s.host.useItem(s.owner, InteractionHand.MAIN_HAND);
        // At 99% the whistle reports the charge and starts nothing, so no splash appears.
        assertEquals("It's Jeff Charge: 99%", s.messages().get(0));
        assertEquals(0, s.host.level.allEntities().stream().filter(e -> e instanceof WaterSplashEntity).count());

        jeff.setJeffUltimateCharge(100);
        jeff.setItsJeffUpgradeLevel(1);
        // The near enemy is 4 blocks from Jeff and the far one is 12. Only the near one is
        // expected to be swallowed.
        Monster near = enemy(s, 4.5, 100), far = enemy(s, 12.5, 100);
        s.host.useItem(s.owner, InteractionHand.MAIN_HAND);
        assertTrue(s.said("IT'S JEFF ACTIVATED!"));
        assertEquals(0, jeff.getJeffUltimateCharge());
        assertEquals(1, s.host.level.allEntities().stream().filter(e -> e instanceof WaterSplashEntity).count());
        assertFalse(hurtBy(jeff, near, 5), "no damage during It's Jeff");

        // Timeline: at 44 ticks the near enemy is not yet taken, and by 46 it is held 20 below
        // Jeff.
        s.host.tick(44);
        assertFalse(near.m_20145_());
        s.host.tick(2);
        assertTrue(near.m_20145_() && near.m_20068_());
        assertEquals(jeff.m_20186_() - 20, near.m_20186_(), 1e-6);
        float held = near.m_21223_();
        assertTrue(held < 100);
        assertFalse(far.m_20145_());
        assertEquals(100, far.m_21223_());

        // At 44 + 2 + 168 = 214 ticks it is still held and taking bites. At 215 it is spat out
        // about 1 above Jeff, with a level 4 effect and further damage.
        s.host.tick(168); // tick 214: still under
        assertTrue(near.m_20145_());
        assertTrue(near.m_21223_() < held, "held under and bitten");
        float before = near.m_21223_();
        s.host.tick(1);   // tick 215: spat out
        assertFalse(near.m_20145_() || near.m_20068_());
        assertEquals(jeff.m_20186_() + 1, near.m_20186_(), 0.5);
        assertEquals(4, near.m_21124_(MobEffects.f_19597_).m_19564_());
        assertTrue(near.m_21223_() < before);

        // At 215 + 64 = 279 Jeff is still immune. The window ends at 240 + 40 = 280, where the
        // next hit lands.
        s.host.tick(64);  // tick 279 of 240 + 40
        assertFalse(hurtBy(jeff, far, 5));
        s.host.tick(1);
        assertTrue(hurtBy(jeff, far, 5), "It's Jeff over at 280");
    }

    @Test
    void axleyWhistleNeedsPlushieChargeAndTarget() {
        Scene s = new Scene();
        JeffEntity jeff = s.tamedJeff();
        s.hold(s.owner, ModItems.AXLEY_WHISTLE.get());
        s.host.useItem(s.owner, InteractionHand.MAIN_HAND);
        s.hold(s.owner, ModItems.JEFF_AXLEY_PLUSHIE.get());
        s.click(jeff);
        s.hold(s.owner, ModItems.AXLEY_WHISTLE.get());
        s.host.useItem(s.owner, InteractionHand.MAIN_HAND);
        jeff.setUltimateCharge(100);
        s.host.useItem(s.owner, InteractionHand.MAIN_HAND);
        assertEquals(100, jeff.getUltimateCharge());
        enemy(s, 10.5, 100);
        s.host.useItem(s.owner, InteractionHand.MAIN_HAND);
        // Expected message order: no plushie, the plushie unlocks the ultimate, 0% charge, full
        // charge but no enemy (the charge stays at 100), then the enemy 10 blocks away lets it
        // start.
        assertEquals(java.util.List.of("Jeff needs the Axley Plushie first!", "Jeff can now use Axley Ultimate!",
                "Axley Ultimate Charge: 0%", "No target for Axley Ultimate!", "AXLEY ULTIMATE ACTIVATED!"), s.messages());
        assertEquals(0, jeff.getUltimateCharge());
        assertTrue(jeff.isUsingAxleyUltimate());
        assertEquals(1, s.host.level.allEntities().stream().filter(e -> e instanceof AxleyEntity).count());
    }

    @Test
    void chargesClimbOnePer20WithOneReadySound() {
        Scene s = new Scene();
        JeffEntity jeff = s.tamedJeff();
        // The charge gains 1 per 20 ticks, so 200 ticks give 10 of It's Jeff charge. Axley charge
        // stays 0 until the plushie is given.
        s.host.tick(200);
        assertEquals(10, jeff.getJeffUltimateCharge());
        assertEquals(0, jeff.getUltimateCharge(), "Axley locked without the plushie");
        s.hold(s.owner, ModItems.JEFF_AXLEY_PLUSHIE.get());
        s.click(jeff);
        s.host.tick(200);
        assertEquals(10, jeff.getUltimateCharge());
        assertEquals(20, jeff.getJeffUltimateCharge());

        // 98 plus 400 ticks would be 118, but the charge is capped at 100. Reaching the cap plays
        // the ready sound only once.
        jeff.setJeffUltimateCharge(98);
        s.host.tick(400);
        assertEquals(100, jeff.getJeffUltimateCharge());
        assertEquals(1, s.recorded("sound jeffmod:its_jeff_ready"));
    }

    @Test
    void killChargeAndXpByMobType() {
        Scene s = new Scene();
        JeffEntity jeff = s.tamedJeff();
        // A LinkedHashMap keeps the insertion order, so the types are checked in the listed order.
        java.util.Map<EntityType<?>, Integer> table = new java.util.LinkedHashMap<>();
        for (EntityType<?> t : java.util.List.of(EntityType.f_217015_, EntityType.f_20496_, EntityType.f_20565_, EntityType.f_20453_))
            table.put(t, 50);
        for (EntityType<?> t : java.util.List.of(EntityType.f_20558_, EntityType.f_20566_, EntityType.f_20512_, EntityType.f_20551_, EntityType.f_20497_))
            table.put(t, 20);
        table.put(EntityType.f_20520_, 10);
        table.put(EntityType.f_20531_, 10);
        table.forEach((type, charge) -> {
            jeff.setUltimateCharge(0);
            jeff.setJeffXp(0);
            s.owner.messages.clear();
            jeff.addUltimateChargeFromKill((net.minecraft.world.entity.LivingEntity) type.m_20615_(s.host.level));
            assertEquals(charge, jeff.getUltimateCharge(), type.toString());
            // XP matches the charge, except that a 50-charge kill gives 75 XP.
            assertEquals(charge == 50 ? 75 : charge, jeff.getJeffXp(), type.toString());
            assertEquals(java.util.List.of("+" + charge + " Ultimate Charge"), s.messages());
        });
        jeff.setUltimateCharge(90);
        // Trace: 90 + 50 would be 140, but the charge is capped at 100.
        jeff.addUltimateChargeFromKill(EntityType.f_217015_.m_20615_(s.host.level));
        assertEquals(100, jeff.getUltimateCharge(), "capped at 100");
    }
}
