/*
 * Client screen for JeffBackpackMenu. The constructor sets the window size and label position, the
 * background pass blits the texture, and the render pass surrounds the default container drawing
 * with one helper call before it and another after it.
 */
package com.example.examplemod.client;

import com.example.examplemod.JeffMod;
import com.example.examplemod.menu.JeffBackpackMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Screen of JeffBackpackMenu. The background is 194 by 168 px, the top-left of a 256 px texture,
 * and its slot frames must sit where the menu puts its slots.
 */
public class JeffBackpackScreen extends AbstractContainerScreen<JeffBackpackMenu> {

    private static final ResourceLocation TEXTURE = new ResourceLocation(JeffMod.MODID, "textures/gui/jeff_backpack.png");

    public JeffBackpackScreen(JeffBackpackMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = 194;
        this.f_97727_ = 168;
        this.f_97730_ = 17;
        // Derived from the height, 168 - 94 = 74, so this position moves with the window if the
        // height changes.
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7286_(GuiGraphics gui, float partialTick, int mouseX, int mouseY) {
        // The blit copies from the texture origin with the screen's own width and height, on a
        // sheet declared as 256 by 256.
        gui.m_280163_(TEXTURE, this.f_97735_, this.f_97736_, 0.0F, 0.0F, this.f_97726_, this.f_97727_, 256, 256);
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        // The order matters: whatever this call draws sits under the slots, and the call after
        // super draws over them.
        this.m_280273_(gui);
        super.m_88315_(gui, mouseX, mouseY, partialTick);
        this.m_280072_(gui, mouseX, mouseY);
    }
}
