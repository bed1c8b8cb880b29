package com.example.examplemod.menu;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Jeff's 30 backpack slots (menu slots 0 to 29, three rows of ten) above the player's inventory
 * (30 to 56) and hotbar (57 to 65).
 */
public class JeffBackpackMenu extends AbstractContainerMenu {

    private static final int BACKPACK_SLOTS = 30;

    private final Runnable onSave;

    /**
     * Client side: the server sends the slot contents, and there is nothing to save.
     */
    public JeffBackpackMenu(int id, Inventory inventory) {
        this(id, inventory, new SimpleContainer(BACKPACK_SLOTS), () -> {});
    }

    public JeffBackpackMenu(int id, Inventory inventory, SimpleContainer container, Runnable onSave) {
        super(ModMenuTypes.JEFF_BACKPACK.get(), id);
        this.onSave = onSave;

        for (int i = 0; i < BACKPACK_SLOTS; i++) {
            this.m_38897_(new Slot(container, i, 8 + (i % 10) * 18, 18 + (i / 10) * 18));
        }

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.m_38897_(new Slot(inventory, 9 + row * 9 + col, 17 + col * 18, 85 + row * 18));
            }
        }

        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(inventory, col, 17 + col * 18, 143));
        }
    }

    /**
     * Shift-click moves a backpack stack into the inventory (hotbar end first) and an inventory
     * stack into the backpack. Returns empty when nothing could move.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }

        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();
        boolean moved = index < BACKPACK_SLOTS
                ? this.m_38903_(stack, BACKPACK_SLOTS, this.f_38839_.size(), true)
                : this.m_38903_(stack, 0, BACKPACK_SLOTS, false);
        if (!moved) {
            return ItemStack.f_41583_;
        }

        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        return original;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    /**
     * Closing the menu is the only moment the slots are written back to Jeff.
     */
    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        this.onSave.run();
    }
}
