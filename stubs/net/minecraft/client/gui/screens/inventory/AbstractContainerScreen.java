// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.screens.inventory.AbstractContainerScreen: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.client.gui.screens.inventory;

import javax.annotation.Nullable;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97728_ = 8;
    protected int f_97729_ = 6;
    protected int f_97730_ = 8;
    protected int f_97731_ = f_97727_ - 94;
    protected final T f_97732_;
    protected final Component f_169604_;
    @Nullable protected Slot f_97734_;
    protected int f_97735_;
    protected int f_97736_;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_169604_ = Component.m_237115_("container.inventory");
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    @Override
    public T m_6262_() { return f_97732_; }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    /** Background, the slot under the mouse, then the labels. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // This stub does not draw slots, item stacks, the hover highlight or the carried item.
        // Minecraft draws all of these between the background and the labels.
        m_7286_(graphics, partialTick, mouseX, mouseY);
        f_97734_ = null;
        // Every slot is tested here, including inactive ones. Minecraft takes a slot as hovered
        // only when it is active.
        for (Slot slot : f_97732_.f_38839_) {
            if (m_6774_(slot.f_40220_, slot.f_40221_, 16, 16, mouseX, mouseY)) f_97734_ = slot;
        }
        m_280003_(graphics, mouseX, mouseY);
    }

    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, f_96539_, f_97735_ + f_97728_, f_97736_ + f_97729_, 0x404040, false);
        graphics.m_280614_(f_96547_, f_169604_, f_97735_ + f_97730_, f_97736_ + f_97731_, 0x404040, false);
    }

    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        if (f_97734_ != null && f_97734_.m_6657_()) graphics.m_280153_(f_96547_, f_97734_.m_7993_(), mouseX, mouseY);
    }

    protected boolean m_6774_(int x, int y, int width, int height, double mouseX, double mouseY) {
        double mx = mouseX - f_97735_, my = mouseY - f_97736_;
        return mx >= x - 1 && mx < x + width + 1 && my >= y - 1 && my < y + height + 1;
    }

    /** E closes the menu as Escape does. */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // The key code 69 is fixed here. Minecraft instead matches the inventory key binding,
        // after first giving the key to the base screen. It also handles the hotbar number keys
        // and the drop key, which this stub does not.
        if (keyCode != 69) return super.m_7933_(keyCode, scanCode, modifiers);
        m_7379_();
        return true;
    }

    /** Closing goes through the player's closeContainer, which ends the server's menu (its removed). */
    @Override
    public void m_7379_() {
        f_96541_.f_91074_.m_6915_();
        super.m_7379_();
    }
}
