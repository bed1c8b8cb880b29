/*
 * Checks Jeffium gear, Jeff's own armor and the mod's block items against a running Host, with one
 * scenario per test method. The first test reads tiers, materials and numbers straight off the
 * registered items. The second deals damage to Jeff while the helper wear swaps armor in through
 * the backpack menu. The third places each block from the owner's hand. The armor test relies on
 * its hits landing in order, since Jeff's health is never restored between them.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.block.ModBlocks;
import com.example.examplemod.entity.JeffEntity;
import com.example.examplemod.item.ModArmorMaterials;
import com.example.examplemod.item.ModItems;
import com.example.examplemod.item.ModToolTiers;
import host.Host;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

/** Jobs 53-56: Jeffium tools and armor, Jeff armor in backpack slot 1, the spear, the mod's blocks. */
public class ItemsBlocksTest {
    @Test
    void jeffiumToolsAndArmorStandOnTheirTierAndMaterial() {
        Host.start();
        ItemStack ingot = new ItemStack(ModItems.JEFFIUM_INGOT.get());
        for (RegistryObject<Item> tool : List.of(ModItems.JEFFIUM_SWORD, ModItems.JEFFIUM_PICKAXE, ModItems.JEFFIUM_AXE,
                ModItems.JEFFIUM_SHOVEL, ModItems.JEFFIUM_HOE, ModItems.JEFF_SPEAR)) {
            // Both checks carry the registry id as their message, so a failure names the tool,
            // spear included, that is off.
            assertSame(ModToolTiers.JEFFIUM, ((TieredItem) tool.get()).m_43314_(), tool.getId().toString());
            assertEquals(1800, new ItemStack(tool.get()).m_41776_(), tool.getId().toString());
        }
        assertTrue(ModToolTiers.JEFFIUM.m_6282_().test(ingot));
        assertFalse(ModToolTiers.JEFFIUM.m_6282_().test(new ItemStack(Items.f_42398_)));
        assertEquals(8.5F, ((SwordItem) ModItems.JEFFIUM_SWORD.get()).m_43299_());
        assertEquals(9.5F, ((SwordItem) ModItems.JEFF_SPEAR.get()).m_43299_());

        List<RegistryObject<Item>> armor = List.of(ModItems.JEFFIUM_HELMET, ModItems.JEFFIUM_CHESTPLATE, ModItems.JEFFIUM_LEGGINGS,
                ModItems.JEFFIUM_BOOTS);
        // These arrays are indexed like the armor list and like ArmorItem.Type.values(): index 0
        // is the helmet with 385 and 3, and index 3 is the boots with 455 and 3.
        int[] durability = {385, 560, 525, 455}, defense = {3, 8, 6, 3};
        for (int i = 0; i < 4; i++) {
            ArmorItem piece = (ArmorItem) armor.get(i).get();
            assertSame(ModArmorMaterials.JEFFIUM, piece.m_40401_());
            assertEquals(ArmorItem.Type.values()[i], piece.m_266204_());
            assertEquals(durability[i], new ItemStack(piece).m_41776_());
            assertEquals(defense[i], piece.m_40404_());
        }
        assertTrue(ModArmorMaterials.JEFFIUM.m_6230_().test(ingot));
        // The client draws worn armor from <namespace>:textures/models/armor/<name>_layer_1/2.png.
        String[] name = ModArmorMaterials.JEFFIUM.m_6082_().split(":");
        // Both layer textures must exist under the namespace and path split from the material
        // name; for example "ns:foo" needs ns/textures/models/armor/foo_layer_1.png and
        // foo_layer_2.png.
        for (int layer = 1; layer <= 2; layer++)
            assertNotNull(Minecraft.readResource("assets/" + name[0] + "/textures/models/armor/" + name[1] + "_layer_" + layer + ".png"));
    }

    @Test
    void jeffArmorTiersInBackpackSlotOneCutHits() {
        Scene s = new Scene();
        JeffEntity jeff = s.tamedJeff();
        ServerPlayer friend = s.host.addPlayer("Friend");
        // The attacker is a second player whom Jeff trusts, and every hit below is credited to
        // this player.
        jeff.trustPlayer(s.owner, friend);

        wear(s, jeff, ModItems.JEFF_IRON_ARMOR.get());
        jeff.m_6469_(jeff.m_269291_().m_269075_(friend), 8);
        // Jeff starts at 250, so an 8-point hit that costs 6.75 means the iron armor took off
        // 1.25.
        assertEquals(250 - 6.75F, jeff.m_21223_());
        // Twenty ticks between hits let the hurt cooldown run out, so the next hit is counted
        // rather than absorbed.
        s.host.tick(20);

        wear(s, jeff, ModItems.JEFF_DIAMOND_ARMOR.get());
        jeff.m_6469_(jeff.m_269291_().m_269075_(friend), 2); // 2 - 2.5 is raised to 1
        // This hit costs exactly one more point, bringing the total lost to 7.75.
        assertEquals(250 - 7.75F, jeff.m_21223_());
        s.host.tick(20);

        wear(s, jeff, ModItems.JEFFIUM_JEFF_ARMOR.get());
        jeff.m_6469_(jeff.m_269291_().m_269075_(friend), 8);
        // Jeffium armor takes 5 off an 8-point hit, so 3 more is lost and the total becomes 7.75 +
        // 3 = 10.75.
        assertEquals(250 - 10.75F, jeff.m_21223_());
    }

    /**
     * Puts the armor into slot 1 of the menu that command mode 11 opens for the owner, then runs
     * the owner's m_6915_. The assertion then requires Jeff to report exactly that item.
     */
    private static void wear(Scene s, JeffEntity jeff, Item armor) {
        jeff.applyCommandMode(11, s.owner);
        AbstractContainerMenu menu = s.owner.f_36096_;
        menu.f_38839_.get(1).m_5852_(new ItemStack(armor));
        s.owner.m_6915_();
        assertSame(armor, jeff.getJeffArmorItem());
        jeff.applyCommandMode(1, s.owner); // stays seated: no heal bubbles
    }

    @Test
    void blockItemsPlaceTheirBlocks() {
        Scene s = new Scene();
        // Each block goes two columns further along x, so the placements at x = 0, 2 and 4 never
        // touch one another.
        int x = 0;
        for (RegistryObject<Block> block : List.of(ModBlocks.SYMBIOTE_GOO, ModBlocks.JEFFIUM_ORE, ModBlocks.JEFF_RECOVERY_BED)) {
            ItemStack stack = s.hold(s.owner, block.get().m_5456_());
            // A stack of two shows that exactly one item is used per placement, rather than the
            // stack emptying.
            stack.m_41764_(2);
            // Clicking the top face of the block at y 63 puts the new block one above it, at y 64,
            // which is where the next assertion looks.
            s.host.useItemOn(s.owner, InteractionHand.MAIN_HAND, new BlockPos(x, 63, 0), Direction.UP);
            assertSame(block.get(), s.host.level.m_8055_(new BlockPos(x, 64, 0)).m_60734_(), block.getId().toString());
            assertEquals(1, stack.m_41613_());
            x += 2;
        }
    }
}
