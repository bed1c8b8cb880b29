package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.entity.JeffEntity;
import com.example.examplemod.entity.JeffEntity.LastJeffLocation;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

/** JOBS.md 49, 51, 52: following the owner, into another dimension, and the last known place of each owner's Jeff. */
public class FollowTest {
    final Scene s = new Scene();
    final JeffEntity jeff = s.tamedJeff();

    double distance() {
        return jeff.m_20270_(s.owner);
    }

    /** Beyond 60 (or 18 up/down) he teleports beside the owner, at most once per 100 ticks; beyond 30 he runs at 1.8 x mood speed. */
    @Test
    void teleportsBeyond60Or18UpAndRunsBeyond30() {
        jeff.m_6034_(60.5, 64, 3.5);
        s.host.tick(1);
        assertTrue(distance() > 59, "exactly 60 away: no teleport");
        jeff.m_6034_(0.5, 64 + 18, 3.5);
        s.host.tick(1);
        assertTrue(distance() > 17, "exactly 18 up: no teleport");
        jeff.m_6034_(0.5, 64 + 19, 3.5);
        s.host.tick(1);
        assertTrue(distance() < 2.2, "19 up: teleported beside the owner: " + distance());

        jeff.m_6034_(200.5, 64, 3.5);
        s.host.tick(99);
        assertTrue(distance() > 100, "the next teleport waits 100 ticks");
        s.host.tick(1);
        assertTrue(distance() < 2.2, "200 away: teleported");

        // Beyond 30: 1.8 x 1.15 (ecstatic) x 0.35 movement speed per tick (the follow goal's 1.4 on one tick in 10).
        jeff.addMood(100);
        jeff.m_6034_(40.5, 64, 3.5);
        double step = 0;
        for (int i = 0; i < 10; i++) {
            double x = jeff.m_20185_();
            s.host.tick(1);
            step = Math.max(step, x - jeff.m_20185_());
        }
        assertEquals(1.8 * 1.15 * 0.35, step, 1e-6);
    }

    /** The follow goal starts beyond 8 (speed 1.4 x 0.35) and stops within 3. */
    @Test
    void followGoalStartsBeyond8AndStopsWithin3() {
        jeff.m_6034_(0.5, 64, 16.6);
        s.host.tick(12);
        double z = jeff.m_20189_();
        s.host.tick(1);
        assertEquals(1.4 * 0.35, z - jeff.m_20189_(), 1e-6);
        for (int i = 0; i < 40 && distance() > 3; i++) s.host.tick(1);
        assertTrue(distance() <= 3.0, "stops within 3: " + distance());
        assertTrue(distance() > 2.5, "and not closer: " + distance());
    }

    /** The owner goes to the nether: Jeff follows within 40 ticks onto the owner's coordinates. */
    @Test
    void followsTheOwnerIntoTheNether() {
        ServerLevel nether = s.host.server.m_129880_(Level.f_46429_);
        s.owner.m_5489_(nether);
        s.owner.m_6034_(40.5, 70, 40.5);
        for (int i = 0; i < 41 && !jeff.m_213877_(); i++) s.host.tick(1);
        assertTrue(jeff.m_213877_(), "the overworld Jeff left");
        JeffEntity moved = (JeffEntity) nether.m_8791_(jeff.m_20148_());
        assertNotNull(moved, "Jeff is in the nether");
        assertTrue(moved.m_20270_(s.owner) < 1, "on the owner (then one tick of his own): " + moved.m_20182_());
        assertTrue(moved.m_21830_(s.owner));
        assertEquals(Level.f_46429_, JeffEntity.LAST_KNOWN_JEFFS.get(s.owner.m_20148_()).dimension);
    }

    /** Told to stay, or recovering at his bed, Jeff does not follow the owner into the End. */
    @Test
    void staysBehindWhenToldToStayOrRecovering() {
        JeffEntity recovering = RecoveryTest.boundJeff(s);
        CompoundTag tag = recovering.m_20240_(new CompoundTag());
        tag.m_128379_("Recovering", true);
        recovering.m_20258_(tag);
        jeff.applyCommandMode(1, s.owner);
        s.owner.m_5489_(s.host.server.m_129880_(Level.f_46430_));
        s.host.tick(240);
        assertFalse(jeff.m_213877_(), "told to stay");
        assertFalse(recovering.m_213877_(), "recovering");
        assertTrue(recovering.isRecovering());
    }

    /** Each owner's tamed Jeff leaves his UUID, dimension and block position, updated every tick; a wild Jeff none. */
    @Test
    void lastKnownJeffsKeepsEachOwnersJeff() {
        ServerPlayer other = s.host.addPlayer("Other");
        other.m_6034_(10.5, 64, 10.5);
        JeffEntity wild = s.wildJeff();
        JeffEntity second = s.wildJeff();
        second.m_6034_(10.5, 64, 12.5);
        s.hold(other, net.minecraft.world.item.Items.f_42527_);
        s.host.rightClick(other, second, net.minecraft.world.InteractionHand.MAIN_HAND);
        s.host.tick(1);
        jeff.m_6034_(5.5, 64, 2.5);
        s.host.tick(1);
        LastJeffLocation mine = JeffEntity.LAST_KNOWN_JEFFS.get(s.owner.m_20148_());
        LastJeffLocation theirs = JeffEntity.LAST_KNOWN_JEFFS.get(other.m_20148_());
        assertEquals(jeff.m_20148_(), mine.jeffUuid);
        assertEquals(Level.f_46428_, mine.dimension);
        assertEquals(jeff.m_20183_(), mine.pos);
        assertEquals(second.m_20148_(), theirs.jeffUuid);
        assertEquals(second.m_20183_(), theirs.pos);
        assertFalse(JeffEntity.LAST_KNOWN_JEFFS.values().stream().anyMatch(l -> l.jeffUuid.equals(wild.m_20148_())));
    }
}
