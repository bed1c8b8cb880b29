/*
 * Registers the jeffmod items through one DeferredRegister, ITEMS, holding each as a
 * RegistryObject whose supplier builds the item only when registration runs. Most entries wrap a
 * custom item class, or a DescriptionItem with a translation key. The Jeffium tools reuse the
 * vanilla tool classes with ModToolTiers.JEFFIUM, and the Jeffium armor uses
 * ModArmorMaterials.JEFFIUM. JEFF_SPAWNER is an anonymous Item that spawns ModEntities.JEFF when
 * used on a block. ModCreativeTabs and other code read these fields through get(), which works
 * only after registration.
 */
package com.example.examplemod.item;

import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.item.custom.GuideBookItem;
import com.example.examplemod.item.custom.JeffArmorItem;
import com.example.examplemod.item.custom.JeffBinderItem;
import com.example.examplemod.item.custom.JeffCarrierBackpackItem;
import com.example.examplemod.item.custom.JeffCommandWhistleItem;
import com.example.examplemod.item.custom.JeffSpearItem;
import com.example.examplemod.item.custom.JeffiumArmorItem;
import com.example.examplemod.item.custom.MP4PlayerItem;
import com.example.examplemod.item.custom.RecoveryCheckItem;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Only static RegistryObject fields; DeferredRegister calls each lambda once during registration
 * to create that item instance.
 */
public class ModItems {
    /**
     * Every id below gets the "jeffmod" namespace, so jeff_icon becomes jeffmod:jeff_icon.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "jeffmod");

    /**
     * JEFF_ICON supplies the icon stack for ModCreativeTabs.JEFF_TAB but is not in that tab's item
     * list. DescriptionItem's key follows item.jeffmod.<id>.desc, the same pattern the spawner's
     * tooltip passes to Component.m_237115_.
     */
    public static final RegistryObject<Item> JEFF_ICON = ITEMS.register("jeff_icon",
            () -> new DescriptionItem(new Item.Properties(), "item.jeffmod.jeff_icon.desc"));

    public static final RegistryObject<Item> JEFF_CLASSIC_TOKEN = ITEMS.register("jeff_classic_token",
            () -> new DescriptionItem(new Item.Properties(), "item.jeffmod.jeff_classic_token.desc"));

    public static final RegistryObject<Item> JEFF_SYMBIOTE_BOND = ITEMS.register("jeff_symbiote_bond",
            () -> new DescriptionItem(new Item.Properties(), "item.jeffmod.jeff_symbiote_bond.desc"));

    public static final RegistryObject<Item> JEFF_BEACH_GEAR = ITEMS.register("jeff_beach_gear",
            () -> new DescriptionItem(new Item.Properties(), "item.jeffmod.jeff_beach_gear.desc"));

    public static final RegistryObject<Item> JEFF_FLOWER_CROWN = ITEMS.register("jeff_flower_crown",
            () -> new DescriptionItem(new Item.Properties(), "item.jeffmod.jeff_flower_crown.desc"));

    public static final RegistryObject<Item> JEFF_POTATO_CHARM = ITEMS.register("jeff_potato_charm",
            () -> new DescriptionItem(new Item.Properties(), "item.jeffmod.jeff_potato_charm.desc"));

    /**
     * Default properties, like the other collectibles above; JEFFIUM_INGOT is the DescriptionItem
     * that chains m_41487_ and m_41497_ onto its properties.
     */
    public static final RegistryObject<Item> NEUTRALIZED_SYMBIOTE_PIECE = ITEMS.register("neutralized_symbiote_piece",
            () -> new DescriptionItem(new Item.Properties(), "item.jeffmod.neutralized_symbiote_piece.desc"));

    /**
     * R_GUITAR is a plain Item with default properties, so it has no behaviour beyond the base
     * Item class.
     */
    public static final RegistryObject<Item> R_GUITAR = ITEMS.register("r_guitar",
            () -> new Item(new Item.Properties()));

    /**
     * JEFF_CARRIER_BACKPACK is distinct from JEFF_BACKPACK below. This one is a
     * JeffCarrierBackpackItem built with m_41487_(1), while JEFF_BACKPACK is a plain Item, and
     * only JEFF_BACKPACK is listed in ModCreativeTabs.
     */
    public static final RegistryObject<Item> JEFF_CARRIER_BACKPACK = ITEMS.register("jeff_carrier_backpack",
            () -> new JeffCarrierBackpackItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> JEFF_BACKPACK = ITEMS.register("jeff_backpack",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> JEFF_SUNGLASSES = ITEMS.register("jeff_sunglasses",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> JEFF_BALL = ITEMS.register("jeff_ball",
            () -> new Item(new Item.Properties()));

    // Tiered Jeff armor
    public static final RegistryObject<Item> JEFF_IRON_ARMOR = ITEMS.register("jeff_iron_armor",
            () -> new JeffArmorItem(
                    new Item.Properties(), 5.0f, 0.0f, false));
    /**
     * Same JeffArmorItem class as the iron tier; only the numbers change, with the first float
     * doubled from 5.0 to 10.0.
     */
    public static final RegistryObject<Item> JEFF_DIAMOND_ARMOR = ITEMS.register("jeff_diamond_armor",
            () -> new JeffArmorItem(
                    new Item.Properties(), 10.0f, 0.0f, false));
    public static final RegistryObject<Item> JEFF_NETHERITE_ARMOR = ITEMS.register("jeff_netherite_armor",
            () -> new JeffArmorItem(
                    new Item.Properties(), 15.0f, 0.1f, false));
    /**
     * Across the four tiers the first float rises by 5 per tier (5, 10, 15, 20) and the second
     * goes 0, 0, 0.1, 0.2. Only this top tier passes true as the last argument.
     */
    public static final RegistryObject<Item> JEFFIUM_JEFF_ARMOR = ITEMS.register("jeffium_jeff_armor",
            () -> new JeffArmorItem(
                    new Item.Properties(), 20.0f, 0.2f, true));

    // Jeffium armor set
    public static final RegistryObject<Item> JEFFIUM_HELMET = ITEMS.register("jeffium_helmet",
            () -> new JeffiumArmorItem(
                    ModArmorMaterials.JEFFIUM, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Item> JEFFIUM_CHESTPLATE = ITEMS.register("jeffium_chestplate",
            () -> new JeffiumArmorItem(
                    ModArmorMaterials.JEFFIUM, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> JEFFIUM_LEGGINGS = ITEMS.register("jeffium_leggings",
            () -> new JeffiumArmorItem(
                    ModArmorMaterials.JEFFIUM, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    /**
     * The four Jeffium pieces differ only in ArmorItem.Type. They share ModArmorMaterials.JEFFIUM,
     * so any value read from that material changes for all four together.
     */
    public static final RegistryObject<Item> JEFFIUM_BOOTS = ITEMS.register("jeffium_boots",
            () -> new JeffiumArmorItem(
                    ModArmorMaterials.JEFFIUM, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * JEFF_SPEAR chains m_41487_(1) and m_41497_(Rarity.EPIC) onto its properties; its behaviour
     * lives in JeffSpearItem.
     */
    public static final RegistryObject<Item> JEFF_SPEAR = ITEMS.register("jeff_spear",
            () -> new JeffSpearItem(
                    new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    /**
     * JEFFIUM_INGOT is the only DescriptionItem here given a Rarity (RARE) and an explicit
     * m_41487_(64).
     */
    public static final RegistryObject<Item> JEFFIUM_INGOT = ITEMS.register("jeffium_ingot",
            () -> new DescriptionItem(
                    new Item.Properties().m_41487_(64).m_41497_(Rarity.RARE),
                    "item.jeffmod.jeffium_ingot.desc"));

    // Jeffium tool set
    public static final RegistryObject<Item> JEFFIUM_SWORD = ITEMS.register("jeffium_sword",
            () -> new SwordItem(ModToolTiers.JEFFIUM, 5, -2.2f, new Item.Properties()));
    /**
     * With the vanilla base attack speed of 4.0, the speed modifiers give 1.8 for the sword (4 -
     * 2.2) and 1.4 for this pickaxe (4 - 2.6). The damage numbers are added to
     * ModToolTiers.JEFFIUM's damage bonus.
     */
    public static final RegistryObject<Item> JEFFIUM_PICKAXE = ITEMS.register("jeffium_pickaxe",
            () -> new PickaxeItem(ModToolTiers.JEFFIUM, 2, -2.6f, new Item.Properties()));
    /**
     * AxeItem and ShovelItem take float damage modifiers, while SwordItem, PickaxeItem and HoeItem
     * take ints, hence 7.0f here and 5 on the sword. Speed works out to 4 - 3.0 = 1.0 here and 4 -
     * 2.8 = 1.2 for the shovel.
     */
    public static final RegistryObject<Item> JEFFIUM_AXE = ITEMS.register("jeffium_axe",
            () -> new AxeItem(ModToolTiers.JEFFIUM, 7.0f, -3.0f, new Item.Properties()));
    public static final RegistryObject<Item> JEFFIUM_SHOVEL = ITEMS.register("jeffium_shovel",
            () -> new ShovelItem(ModToolTiers.JEFFIUM, 2.5f, -2.8f, new Item.Properties()));
    /**
     * The hoe's damage is -3 plus the tier's bonus, for example 0 if ModToolTiers.JEFFIUM gives 3.
     * Its 0.0 speed modifier leaves the base 4.0 unchanged.
     */
    public static final RegistryObject<Item> JEFFIUM_HOE = ITEMS.register("jeffium_hoe",
            () -> new HoeItem(ModToolTiers.JEFFIUM, -3, 0.0f, new Item.Properties()));

    /**
     * The plushie has two registered forms: this AxleyPlushieItem, which is in the creative tab,
     * and JEFF_AXLEY_PLUSHIE_ANGRY below, a DescriptionItem with its own key.
     */
    public static final RegistryObject<Item> JEFF_AXLEY_PLUSHIE = ITEMS.register("jeff_axley_plushie",
            () -> new AxleyPlushieItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> JEFF_AXLEY_PLUSHIE_ANGRY = ITEMS.register("jeff_axley_plushie_angry",
            () -> new DescriptionItem(new Item.Properties().m_41487_(1), "item.jeffmod.jeff_axley_plushie_angry.desc"));

    public static final RegistryObject<Item> AXLEY_CHARGE_DEBUG = ITEMS.register("axley_charge_debug",
            () -> new Item(new Item.Properties()));

    /**
     * Built with m_41487_(1); all other behaviour of the rift core lives in SymbioteRiftCoreItem.
     */
    public static final RegistryObject<Item> SYMBIOTE_RIFT_CORE = ITEMS.register("symbiote_rift_core",
            () -> new SymbioteRiftCoreItem(new Item.Properties().m_41487_(1)));

    /**
     * EXPERIMENT_SNACK and GOLDEN_FISH both pass m_41487_(64) but take different Rarity values:
     * UNCOMMON here and RARE for the fish.
     */
    public static final RegistryObject<Item> EXPERIMENT_SNACK = ITEMS.register("experiment_snack",
            () -> new ExperimentSnackItem(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> GOLDEN_FISH = ITEMS.register("golden_fish",
            () -> new GoldenFishItem(new Item.Properties().m_41487_(64).m_41497_(Rarity.RARE)));
    /**
     * MP4_PLAYER uses MP4PlayerItem, while MP4_HEADPHONES below is a plain Item; only the player
     * is listed in the creative tab.
     */
    public static final RegistryObject<Item> MP4_PLAYER = ITEMS.register("mp4_player",
            () -> new MP4PlayerItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> MP4_HEADPHONES = ITEMS.register("mp4_headphones",
            () -> new Item(new Item.Properties().m_41487_(1)));

    // Jeff Command Whistles; the flag selects the Axley variant.
    public static final RegistryObject<Item> ITS_JEFF_WHISTLE = ITEMS.register("its_jeff_whistle",
            () -> new JeffCommandWhistleItem(
                    new Item.Properties().m_41487_(1), false));
    /**
     * Same class and properties as ITS_JEFF_WHISTLE; the true flag is the only difference.
     */
    public static final RegistryObject<Item> AXLEY_WHISTLE = ITEMS.register("axley_whistle",
            () -> new JeffCommandWhistleItem(
                    new Item.Properties().m_41487_(1), true));

    public static final RegistryObject<Item> JEFF_GUIDEBOOK = ITEMS.register("jeff_guidebook",
            () -> new GuideBookItem(
                    new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> JEFF_BINDER = ITEMS.register("jeff_binder",
            () -> new JeffBinderItem(
                    new Item.Properties().m_41487_(1)));

    /**
     * GuideBookItem, JeffBinderItem and RecoveryCheckItem are each built with m_41487_(1); their
     * use logic lives in those classes.
     */
    public static final RegistryObject<Item> RECOVERY_CHECK = ITEMS.register("recovery_check",
            () -> new RecoveryCheckItem(
                    new Item.Properties().m_41487_(1)));

    // Spawn-egg-like item that places a Jeff on the clicked face.
    public static final RegistryObject<Item> JEFF_SPAWNER = ITEMS.register("jeff_spawner",
            () -> new Item(new Item.Properties()) {
                // Does the spawn work only when level.f_46443_ is false. Otherwise it does nothing
                // but still returns SUCCESS.
                @Override
                public InteractionResult m_6225_(UseOnContext context) {
                    Level level = context.m_43725_();
                    // The cast to ServerLevel below depends on this branch, since it runs only
                    // when f_46443_ is false.
                    if (!level.f_46443_) {
                        // The spawn position comes from two context values, m_8083_() combined
                        // with m_43719_() via m_121945_, rather than from m_8083_() alone.
                        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
                        // The stack and the m_43723_() value pass straight through, along with
                        // MobSpawnType.SPAWN_EGG and two fixed booleans. The value m_20592_
                        // returns is not checked, and the steps after it run the same either way.
                        ModEntities.JEFF.get().m_20592_(
                                (ServerLevel) level,
                                context.m_43722_(),
                                context.m_43723_(),
                                pos,
                                MobSpawnType.SPAWN_EGG,
                                true,
                                false
                        );
                        // m_43723_() can be null, so the null check comes first. With a null value
                        // one item is always taken; with a non-null value the item is kept only
                        // when its m_150110_().f_35937_ flag is true.
                        if (context.m_43723_() == null || !context.m_43723_().m_150110_().f_35937_) {
                            context.m_43722_().m_41774_(1);
                        }
                    }
                    return InteractionResult.SUCCESS;
                }

                // Appends one gray line built from the item.jeffmod.jeff_spawner.desc key. Neither
                // level, which may be null, nor advanced is read, so the tooltip is the same in
                // every context.
                @Override
                public void m_7373_(ItemStack stack, @Nullable Level level,
                                    List<Component> tooltip, TooltipFlag advanced) {
                    tooltip.add(Component.m_237115_("item.jeffmod.jeff_spawner.desc")
                            .m_130940_(ChatFormatting.GRAY));
                }
            });
}
