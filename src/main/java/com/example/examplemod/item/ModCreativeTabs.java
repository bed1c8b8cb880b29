/*
 * Registers one creative tab, jeff_tab, under the jeffmod namespace and fills it with the mod's
 * items and blocks. CREATIVE_MODE_TABS collects the registration, and JEFF_TAB's supplier builds
 * the tab through CreativeModeTab.builder(). The lambdas inside the builder read ModItems and
 * ModBlocks RegistryObjects only when the tab needs its icon or contents, so those entries must
 * already be registered by then. An item registered in ModItems but never passed to output here
 * does not show up in this tab.
 */
package com.example.examplemod.item;

import com.example.examplemod.block.ModBlocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static registry state; nothing here is instantiated.
 */
public class ModCreativeTabs {
    /**
     * Uses the same "jeffmod" namespace string as ModItems.ITEMS, so this tab's id becomes
     * jeffmod:jeff_tab; like any DeferredRegister it adds nothing until Forge runs registration
     * for it.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "jeffmod");

    /**
     * The outer supplier only builds the tab. The icon supplier and the m_257501_ lambda run
     * later, when their values are needed, so their .get() calls see entries that are already
     * registered. Calling get() on a RegistryObject whose entry is not yet registered throws
     * instead of returning null.
     */
    public static final RegistryObject<CreativeModeTab> JEFF_TAB =
            CREATIVE_MODE_TABS.register("jeff_tab", () ->
                    CreativeModeTab.builder()
                            .m_257737_(() -> new ItemStack(ModItems.JEFF_ICON.get()))
                            .m_257941_(Component.m_237115_("creativetab.jeffmod.jeff_tab"))
                            .m_257501_((parameters, output) -> {
                                // Each m_246326_ call passes one entry to output, and entries
                                // follow the order of these calls, so moving a line moves that
                                // entry within the tab. The parameters argument is never read.
                                output.m_246326_(ModItems.JEFF_SPAWNER.get());
                                // This line and the next three pass items that ModItems builds as
                                // DescriptionItem with default properties.
                                output.m_246326_(ModItems.JEFF_CLASSIC_TOKEN.get());
                                output.m_246326_(ModItems.JEFF_SYMBIOTE_BOND.get());
                                output.m_246326_(ModItems.JEFF_BEACH_GEAR.get());
                                output.m_246326_(ModItems.JEFF_FLOWER_CROWN.get());
                                // Add the Symbiote Goo block item.
                                output.m_246326_(ModBlocks.SYMBIOTE_GOO.get());
                                // Add the Neutralized Symbiote Piece item.
                                output.m_246326_(ModItems.NEUTRALIZED_SYMBIOTE_PIECE.get());
                                // Symbiote Rift Core.
                                output.m_246326_(ModItems.SYMBIOTE_RIFT_CORE.get());
                                // JEFF_POTATO_CHARM is also a DescriptionItem, but because entries
                                // follow call order it sits after the symbiote entries, not beside
                                // the other collectibles.
                                output.m_246326_(ModItems.JEFF_POTATO_CHARM.get());
                                // Add the Jeff Axley Plushie.
                                output.m_246326_(ModItems.JEFF_AXLEY_PLUSHIE.get());
                                // Add The Experiment Snack.
                                output.m_246326_(ModItems.EXPERIMENT_SNACK.get());
                                // Add the Golden Fish.
                                output.m_246326_(ModItems.GOLDEN_FISH.get());
                                // Add the MP4 Player.
                                output.m_246326_(ModItems.MP4_PLAYER.get());
                                // Add the Jeff's Guidebook.
                                output.m_246326_(ModItems.JEFF_GUIDEBOOK.get());
                                // Add the Jeff Recovery Bed block.
                                output.m_246326_(ModBlocks.JEFF_RECOVERY_BED.get());
                                // Add the Jeff Binder.
                                output.m_246326_(ModItems.JEFF_BINDER.get());
                                // Add the Recovery Check.
                                output.m_246326_(ModItems.RECOVERY_CHECK.get());
                                // Add the Jeffium Ore block item.
                                output.m_246326_(ModBlocks.JEFFIUM_ORE.get().m_5456_());
                                // Add the Jeffium Ingot item.
                                output.m_246326_(ModItems.JEFFIUM_INGOT.get());
                                // Add the Jeff Spear item.
                                output.m_246326_(ModItems.JEFF_SPEAR.get());
                                // Add the full Jeffium armor and tool set.
                                output.m_246326_(ModItems.JEFFIUM_HELMET.get());
                                // The four Jeffium armor pieces go in helmet, chestplate,
                                // leggings, boots order, the same order in which ModItems declares
                                // them.
                                output.m_246326_(ModItems.JEFFIUM_CHESTPLATE.get());
                                output.m_246326_(ModItems.JEFFIUM_LEGGINGS.get());
                                output.m_246326_(ModItems.JEFFIUM_BOOTS.get());
                                // All five tools share ModToolTiers.JEFFIUM as their tier; only
                                // their damage and speed arguments in ModItems differ.
                                output.m_246326_(ModItems.JEFFIUM_SWORD.get());
                                output.m_246326_(ModItems.JEFFIUM_PICKAXE.get());
                                output.m_246326_(ModItems.JEFFIUM_AXE.get());
                                output.m_246326_(ModItems.JEFFIUM_SHOVEL.get());
                                output.m_246326_(ModItems.JEFFIUM_HOE.get());
                                // Add the Jeff armor tiers.
                                output.m_246326_(ModItems.JEFF_IRON_ARMOR.get());
                                // The four JeffArmorItem tiers appear in ascending order of their
                                // first constructor float: 5, 10, 15 and 20.
                                output.m_246326_(ModItems.JEFF_DIAMOND_ARMOR.get());
                                output.m_246326_(ModItems.JEFF_NETHERITE_ARMOR.get());
                                output.m_246326_(ModItems.JEFFIUM_JEFF_ARMOR.get());
                                // Add the Jeff Backpack.
                                output.m_246326_(ModItems.JEFF_BACKPACK.get());
                                // JEFF_BALL is a plain Item with default properties.
                                // JEFF_CARRIER_BACKPACK, a separate JeffCarrierBackpackItem, is
                                // not passed to output anywhere in this list.
                                output.m_246326_(ModItems.JEFF_BALL.get());
                                // Add the guitar.
                                output.m_246326_(ModItems.R_GUITAR.get());
                                // Add the Jeff Command Whistles.
                                output.m_246326_(ModItems.ITS_JEFF_WHISTLE.get());
                                // AXLEY_WHISTLE uses the same JeffCommandWhistleItem class as
                                // ITS_JEFF_WHISTLE, built with its flag set to true, and is the
                                // last entry in the tab.
                                output.m_246326_(ModItems.AXLEY_WHISTLE.get());
                            })
                            .m_257652_());
}
