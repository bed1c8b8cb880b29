/*
 * Declares the mod's three blocks in a deferred register under the jeffmod namespace and pairs
 * each one with a block item of the same name in ModItems.ITEMS through the private helper. Both
 * registers only hold suppliers here, so nothing is built until Forge fires them. The block item's
 * supplier calls registered.get(), which works because Forge fills the block registry before the
 * item registry.
 */
package com.example.examplemod.block;

import com.example.examplemod.item.ModItems;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "jeffmod");

    public static final RegistryObject<Block> SYMBIOTE_GOO = register("symbiote_goo",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_60978_(0.5F).m_60918_(SoundType.f_56750_)));
    /**
     * JeffEntity checks this block under the recovering Jeff; breaking it cancels the recovery.
     */
    public static final RegistryObject<Block> JEFF_RECOVERY_BED = register("jeff_recovery_bed",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_60978_(0.8F).m_60918_(SoundType.f_56745_)));
    public static final RegistryObject<Block> JEFFIUM_ORE = register("jeffium_ore",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(4.0F, 6.0F)
                    .m_60999_().m_60918_(SoundType.f_56742_)));

    /**
     * Registers the block and, under the same name, its block item in ModItems.ITEMS.
     */
    private static RegistryObject<Block> register(String name, Supplier<Block> block) {
        // A duplicate name makes DeferredRegister throw here, before the item is ever queued.
        RegistryObject<Block> registered = BLOCKS.register(name, block);
        // The BlockItem is built lazily from the same RegistryObject, so it always wraps the exact
        // block registered under this name.
        ModItems.ITEMS.register(name, () -> new BlockItem(registered.get(), new Item.Properties()));
        return registered;
    }
}
