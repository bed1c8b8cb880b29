// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.player.Inventory: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** Slots 0-8 hotbar, 9-35 main, 36-39 armor (feet to head), 40 offhand. */
public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int f_35977_;

    public Inventory(Player player) {}

    /**
     * A selection above 8 reads a main slot here, while the game returns an empty stack.
     */
    public ItemStack m_36056_() { return f_35974_.get(f_35977_); }

    public int m_36030_(ItemStack stack) {
        for (int i = 0; i < f_35974_.size(); i++)
            if (!f_35974_.get(i).m_41619_() && ItemStack.m_150942_(stack, f_35974_.get(i))) return i;
        return -1;
    }

    private NonNullList<ItemStack> list(int slot) { return slot < 36 ? f_35974_ : slot < 40 ? f_35975_ : f_35976_; }

    private int index(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40; }

    @Override public ItemStack m_8020_(int slot) { return slot >= 0 && slot < 41 ? list(slot).get(index(slot)) : ItemStack.f_41583_; }

    /**
     * A slot of 41 or above throws here, while the game's Inventory ignores it.
     */
    @Override public void m_6836_(int slot, ItemStack stack) { list(slot).set(index(slot), stack); }

    @Override public void m_6596_() {}
}
