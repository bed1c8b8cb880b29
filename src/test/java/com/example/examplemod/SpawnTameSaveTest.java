/*
 * Tests three things in fresh Scenes: the Jeff spawner item, taming with fish, and a full save and
 * load round trip. Spawned Jeffs are found by scanning every entity in the level, so counts
 * include every Jeff made earlier in the same test. The round trip loads a fully configured Jeff's
 * saved tag into a new entity. It then compares the re-saved tag with the original as well as each
 * value read back.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.entity.JeffEntity;
import com.example.examplemod.entity.JeffVariant;
import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.item.ModItems;
import java.util.EnumSet;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** Jobs 4-6: the Jeff spawner, taming with fish, save and load. */
public class SpawnTameSaveTest {
    /**
     * Keeps the level's own entity order. The spawner test depends on this and takes the last
     * element as the newest Jeff.
     */
    private static List<JeffEntity> jeffs(Scene s) {
        return s.host.level.allEntities().stream().filter(e -> e instanceof JeffEntity).map(e -> (JeffEntity) e).toList();
    }

    @Test
    void spawnerPutsJeffBesideTheFaceAndShrinksUnlessCreative() {
        Scene s = new Scene();
        ItemStack stack = s.hold(s.owner, ModItems.JEFF_SPAWNER.get());
        // Three items make the single shrink visible as a count of 2.
        stack.m_41764_(3);
        // The Jeff appears one step out from the clicked face. Clicking the east face of (2, 63,
        // 0) puts him at (3, 63, 0).
        assertEquals(InteractionResult.SUCCESS, s.host.useItemOn(s.owner, InteractionHand.MAIN_HAND, new BlockPos(2, 63, 0), Direction.EAST));
        assertEquals(1, jeffs(s).size());
        assertEquals(new BlockPos(3, 63, 0), jeffs(s).get(0).m_20183_());
        assertEquals(2, stack.m_41613_());

        // Client side: SUCCESS, but no Jeff and the stack is untouched.
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(new BlockPos(0, 63, 0)), Direction.UP, new BlockPos(0, 63, 0), false);
        // The anonymous subclass gives access to UseOnContext's protected constructor that takes a
        // hit result. The context is built on the client level, not the server one.
        UseOnContext client = new UseOnContext(s.host.mc.f_91073_, s.owner, InteractionHand.MAIN_HAND, stack, hit) {};
        // The item's use-on hook is called directly, so the host's server path is bypassed. A
        // SUCCESS result here must come with no new Jeff and no shrink.
        assertEquals(InteractionResult.SUCCESS, stack.m_41720_().m_6225_(client));
        assertEquals(1, jeffs(s).size());
        assertEquals(2, stack.m_41613_());

        // Creative: no shrink; the spawn roll only gives the four natural variants, each of them in time.
        s.owner.m_150110_().f_35937_ = true;
        EnumSet<JeffVariant> seen = EnumSet.noneOf(JeffVariant.class);
        // 400 spawns give each natural variant many chances to come up. The assertion after the
        // loop also fails if any other variant ever appears.
        for (int i = 0; i < 400; i++) {
            s.host.useItemOn(s.owner, InteractionHand.MAIN_HAND, new BlockPos(0, 63, 0), Direction.UP);
            JeffEntity jeff = jeffs(s).get(jeffs(s).size() - 1);
            // Each spawn uses the top face of (0, 63, 0), so each Jeff stands at (0, 64, 0).
            assertEquals(new BlockPos(0, 64, 0), jeff.m_20183_());
            seen.add(jeff.getVariant());
        }
        // 401 is the first spawn plus the 400 from the loop. The client-side call added none.
        assertEquals(401, jeffs(s).size());
        assertEquals(2, stack.m_41613_());
        assertEquals(EnumSet.of(JeffVariant.NORMAL, JeffVariant.GOLD, JeffVariant.BLACK, JeffVariant.FLOWER), seen);
    }

    @Test
    void rawCodOrSalmonTamesAWildJeffOnly() {
        Scene s = new Scene();
        JeffEntity jeff = s.wildJeff();
        s.hold(s.owner, Items.f_42398_);
        s.click(jeff);
        // The item held first is expected to leave a wild Jeff untamed.
        assertFalse(jeff.m_21824_());

        // Two fish let the test see that exactly one is used up.
        ItemStack cod = s.hold(s.owner, Items.f_42526_);
        cod.m_41764_(2);
        assertEquals(InteractionResult.SUCCESS, s.click(jeff));
        assertTrue(jeff.m_21830_(s.owner));
        assertEquals(1, cod.m_41613_());
        // Taming must log exactly one event line for this entity id with the value 7.
        assertEquals(1, s.recorded("event " + jeff.m_19879_() + " 7"));

        // Someone else's fish does not take a tamed Jeff away.
        ServerPlayer other = s.host.addPlayer("Other");
        s.hold(other, Items.f_42527_);
        s.host.rightClick(other, jeff, InteractionHand.MAIN_HAND);
        assertTrue(jeff.m_21830_(s.owner));

        JeffEntity second = s.wildJeff();
        ItemStack salmon = s.hold(s.owner, Items.f_42527_);
        // In creative the salmon tames the second Jeff without being used, so the count stays at
        // 1.
        s.owner.m_150110_().f_35937_ = true;
        s.click(second);
        assertTrue(second.m_21830_(s.owner));
        assertEquals(1, salmon.m_41613_());
    }

    @Test
    void saveAndLoadKeepsEverything() {
        Scene s = new Scene();
        JeffEntity jeff = s.tamedJeff();
        ServerPlayer friend = s.host.addPlayer("Friend");
        jeff.setVariant(JeffVariant.FLOWER);
        jeff.setJeffLevel(4);
        jeff.setJeffXp(33);
        jeff.setUpgradePoints(2);
        jeff.setHealthUpgradeLevel(2);
        jeff.setAquaUpgradeLevel(1);
        jeff.setHealUpgradeLevel(2);
        jeff.setBiteUpgradeLevel(3);
        jeff.setItsJeffUpgradeLevel(4);
        jeff.setCutenessUpgradeLevel(5);
        jeff.setUltimateCharge(40);
        jeff.setJeffUltimateCharge(70);
        // The mood starts at 50, the value the status screen shows as "Alright 50/100", so
        // subtracting 13 leaves the 37 checked after loading.
        jeff.addMood(-13);
        jeff.trustPlayer(s.owner, friend);
        jeff.setRecoveryBed(new BlockPos(5, 64, 5), new ResourceLocation("minecraft:overworld"));
        // Mode 11 leaves a menu open on the owner. Slots 0, 1 and 2 come back as the saddle, armor
        // and sunglasses checks. Slot 29's seven golden fish are expected as element 3 of the
        // saved BackpackItems list.
        jeff.applyCommandMode(11, s.owner);
        AbstractContainerMenu menu = s.owner.f_36096_;
        menu.f_38839_.get(0).m_5852_(new ItemStack(Items.f_42450_));
        menu.f_38839_.get(1).m_5852_(new ItemStack(ModItems.JEFF_DIAMOND_ARMOR.get()));
        menu.f_38839_.get(2).m_5852_(new ItemStack(ModItems.JEFF_SUNGLASSES.get()));
        menu.f_38839_.get(29).m_5852_(new ItemStack(ModItems.GOLDEN_FISH.get(), 7));
        s.owner.m_6915_();
        // Mode 1 is the order the last assertion expects to still hold after loading and a tick.
        jeff.applyCommandMode(1, s.owner);

        // The tag is taken before the original is removed. The new entity reads the tag before it
        // is added to the level.
        CompoundTag saved = jeff.m_20240_(new CompoundTag());
        jeff.m_146870_();
        s.host.tick(1);
        JeffEntity loaded = ModEntities.JEFF.get().m_20615_(s.host.level);
        loaded.m_20258_(saved);
        s.host.level.m_7967_(loaded);
        // The re-saved tag must equal the original, so every field written is also read back.
        assertEquals(saved, loaded.m_20240_(new CompoundTag()));

        assertEquals(JeffVariant.FLOWER, loaded.getVariant());
        assertEquals(List.of(4, 33, 2, 2, 1, 2, 3, 4, 5, 40, 70, 37), List.of(loaded.getJeffLevel(), loaded.getJeffXp(),
                loaded.getUpgradePoints(), loaded.getHealthUpgradeLevel(), loaded.getAquaUpgradeLevel(), loaded.getHealUpgradeLevel(),
                loaded.getBiteUpgradeLevel(), loaded.getItsJeffUpgradeLevel(), loaded.getCutenessUpgradeLevel(),
                loaded.getUltimateCharge(), loaded.getJeffUltimateCharge(), loaded.getMood()));
        // The health upgrade at level 2 raises the 250 base by 25 per level: 250 + 2 × 25 = 300.
        assertEquals(300, loaded.m_21233_());
        assertEquals(jeff.getFavoriteFoodName(), loaded.getFavoriteFoodName());
        assertTrue(loaded.isTrustedPlayer(friend));
        assertTrue(loaded.m_21830_(s.owner));
        assertEquals(new BlockPos(5, 64, 5), loaded.getRecoveryBedPos());
        assertEquals("minecraft:overworld", loaded.getRecoveryBedDimension());
        assertTrue(loaded.isSaddled());
        assertSame(ModItems.JEFF_DIAMOND_ARMOR.get(), loaded.getJeffArmorItem());
        assertTrue(loaded.hasSunglasses());
        assertTrue(saved.m_128471_("RemembersFirstFish"));
        assertEquals(7, saved.m_128437_("BackpackItems", 10).m_128728_(3).m_128451_("Count"));
        s.host.tick(1);
        // The tick lets the loaded Jeff run once, so a stay order lost on load would show here.
        assertTrue(loaded.m_21827_(), "told to stay, he still stays");
    }
}
