// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.Items: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item f_41852_ = block("air", Blocks.f_50016_);
    public static final Item f_42329_ = block("dirt", Blocks.f_50493_);
    /**
     * A plain item here; the game's kelp places the kelp block.
     */
    public static final Item f_41910_ = item("kelp");
    public static final Item f_42398_ = item("stick");
    public static final Item f_42401_ = item("string");
    public static final Item f_42402_ = item("feather");
    public static final Item f_42406_ = food("bread", 5, 0.6F);
    public static final Item f_42410_ = food("apple", 4, 0.3F);
    public static final Item f_42415_ = item("diamond");
    public static final Item f_42416_ = item("iron_ingot");
    public static final Item f_42417_ = item("gold_ingot");
    public static final Item f_42450_ = register("saddle", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42485_ = food("porkchop", 3, 0.3F);
    public static final Item f_42500_ = item("bone");
    public static final Item f_42526_ = food("cod", 2, 0.1F);
    public static final Item f_42527_ = food("salmon", 2, 0.1F);
    public static final Item f_42528_ = food("tropical_fish", 1, 0.1F);
    public static final Item f_42529_ = food("pufferfish", 1, 0.1F);
    public static final Item f_42572_ = food("cookie", 2, 0.1F);
    /**
     * A plain item with durability 238, so it doesn't shear like the game's shears.
     */
    public static final Item f_42574_ = register("shears", new Item(new Item.Properties().m_41503_(238)));
    public static final Item f_42575_ = food("melon_slice", 2, 0.3F);
    public static final Item f_42579_ = food("beef", 3, 0.3F);
    public static final Item f_42581_ = food("chicken", 2, 0.3F);
    public static final Item f_42583_ = food("rotten_flesh", 4, 0.1F);
    public static final Item f_42587_ = item("gold_nugget");
    public static final Item f_42616_ = item("emerald");
    public static final Item f_42619_ = food("carrot", 3, 0.6F);
    public static final Item f_42620_ = food("potato", 1, 0.3F);
    public static final Item f_42658_ = food("mutton", 2, 0.3F);
    public static final Item f_42674_ = food("baked_potato", 5, 0.6F);
    public static final Item f_42686_ = register("nether_star", new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final Item f_42687_ = food("pumpkin_pie", 8, 0.3F);
    public static final Item f_42695_ = item("prismarine_shard");
    public static final Item f_42697_ = food("rabbit", 3, 0.3F);
    public static final Item f_42715_ = item("nautilus_shell");
    public static final Item f_42749_ = item("iron_nugget");
    public static final Item f_42752_ = disc("13");
    public static final Item f_42701_ = disc("cat");
    public static final Item f_42702_ = disc("blocks");
    public static final Item f_42703_ = disc("chirp");
    public static final Item f_42704_ = disc("far");
    public static final Item f_42705_ = disc("mall");
    public static final Item f_42706_ = disc("mellohi");
    public static final Item f_42707_ = disc("stal");
    public static final Item f_42708_ = disc("strad");
    public static final Item f_42709_ = disc("ward");
    public static final Item f_42710_ = disc("11");
    public static final Item f_42711_ = disc("wait");
    public static final Item f_186363_ = disc("otherside");
    public static final Item f_220217_ = disc("5");
    public static final Item f_42712_ = disc("pigstep");
    public static final Item f_283830_ = disc("relic");

    private static Item register(String name, Item item) { return BuiltInRegistries.f_257033_.register(new ResourceLocation(name), item); }

    private static Item item(String name) { return register(name, new Item(new Item.Properties())); }

    private static Item block(String name, Block block) { return register(name, new BlockItem(block, new Item.Properties())); }

    /**
     * Builds food with no meat flag or effects, so pufferfish, chicken and rotten flesh carry none
     * of the game's effects.
     */
    private static Item food(String name, int nutrition, float saturation) {
        return register(name, new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(nutrition).m_38758_(saturation).m_38767_())));
    }

    /**
     * Discs are plain items here, not the game's record items, so a jukebox can't play them.
     */
    private static Item disc(String name) { return register("music_disc_" + name, new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE))); }
}
