/*
 * Draws a 256-pixel status panel centred on the screen for one Jeff entity, which is resolved
 * again by id from the client level on every draw and click. The background image depends on the
 * entity's variant. The panel shows the entity model, mood, request, favourite food and ability
 * rows whose bars all pass through drawBar's clamping. A click on the Skill Tree label opens
 * JeffSkillTreeScreen for the same id, and that screen's back region opens this one, so the two
 * form a loop.
 */
package com.example.examplemod.client;

import com.example.examplemod.entity.JeffEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class JeffStatusScreen extends Screen {

    /**
     * Picks the background per variant; a missing entity and any unlisted variant share the
     * default image. A new ResourceLocation is built on each call.
     */
    private ResourceLocation getGuiTexture(JeffEntity jeff) {
        if (jeff == null) {
            return new ResourceLocation("jeffmod", "textures/gui/jeff_status.png");
        }
        return switch (jeff.getVariant()) {
            case BLACK -> new ResourceLocation("jeffmod", "textures/gui/jeff_status_symbiote.png");
            case GOLD -> new ResourceLocation("jeffmod", "textures/gui/jeff_status_beach.png");
            case FLOWER -> new ResourceLocation("jeffmod", "textures/gui/jeff_status_flower.png");
            case POTATO -> new ResourceLocation("jeffmod", "textures/gui/jeff_status_potato.png");
            case RODRIGO -> new ResourceLocation("jeffmod", "textures/gui/jeff_status_rodrigo.png");
            default -> new ResourceLocation("jeffmod", "textures/gui/jeff_status.png");
        };
    }

    private static final ResourceLocation ICON_HEALTH = new ResourceLocation("jeffmod", "textures/gui/icons/health.png");
    private static final ResourceLocation ICON_AXLEY = new ResourceLocation("jeffmod", "textures/gui/icons/wrath_of_axley.png");
    private static final ResourceLocation ICON_ITS_JEFF = new ResourceLocation("jeffmod", "textures/gui/icons/its_jeff.png");
    private static final ResourceLocation ICON_AQUA = new ResourceLocation("jeffmod", "textures/gui/icons/aqua_burst.png");
    private static final ResourceLocation ICON_HEAL = new ResourceLocation("jeffmod", "textures/gui/icons/healing_bubble.png");
    private static final ResourceLocation ICON_PASSIVE = new ResourceLocation("jeffmod", "textures/gui/icons/oblivious_cuteness.png");

    /**
     * Only the id is held; the entity is looked up again on each draw and click.
     */
    private final int entityId;

    public JeffStatusScreen(int entityId) {
        super(Component.m_237113_("Jeff Status"));
        this.entityId = entityId;
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        gui.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0x88000000);

        JeffEntity jeff = null;
        // This is the same lookup as the skill tree's getJeff: null when there is no level or the
        // id is not a JeffEntity.
        if (Minecraft.m_91087_().f_91073_ != null && Minecraft.m_91087_().f_91073_.m_6815_(entityId) instanceof JeffEntity j) {
            jeff = j;
        }

        // This is the top-left corner that centres the 256-by-256 texture; for example, an
        // f_96543_ of 400 gives x 72.
        int x = this.f_96543_ / 2 - 128;
        int y = this.f_96544_ / 2 - 128;

        gui.m_280163_(getGuiTexture(jeff), x, y, 0.0F, 0.0F, 256, 256, 256, 256);
        gui.m_280488_(Minecraft.m_91087_().f_91062_, "JEFF STATUS", x + 85, y + 10, 0xFFFFFF);

        // Without the entity, only the background and title remain and everything below is
        // skipped.
        if (jeff == null) {
            gui.m_280488_(Minecraft.m_91087_().f_91062_, "Jeff not found.", x + 20, y + 40, 0xFF5555);
            return;
        }

        // Render Jeff Model
        gui.m_280509_(x + 80, y + 25, x + 160, y + 95, 0x66000000);
        // The model is drawn over a translucent box spanning x+80 to x+160. The last two offsets
        // are measured from a point near the box centre to the cursor, so they change as the mouse
        // moves.
        InventoryScreen.m_274545_(gui, x + 120, y + 92, 24, x + 120 - mouseX, y + 55 - mouseY, jeff);

        int infoY = y + 92;
        int labelX = x + 20;
        int barX = x + 120;
        int barW = 105;
        int barH = 8;

        gui.m_280488_(Minecraft.m_91087_().f_91062_, "Variant: " + jeff.getVariant().name(), labelX, infoY, 0xFFFFFF);

        int petInfoX = x + 165;
        int petInfoY = y + 18;
        gui.m_280488_(Minecraft.m_91087_().f_91062_, "Mood:", petInfoX, petInfoY, 0xFFFFAAFF);
        gui.m_280488_(Minecraft.m_91087_().f_91062_, jeff.getMoodText() + " " + jeff.getMood() + "/100", petInfoX, petInfoY + 12, 0xFFFFFF);
        gui.m_280488_(Minecraft.m_91087_().f_91062_, "Request:", petInfoX, petInfoY + 28, 0xFFFFDD55);
        gui.m_280488_(Minecraft.m_91087_().f_91062_, jeff.getCurrentRequestText(), petInfoX, petInfoY + 40, 0xFFFFFF);
        gui.m_280488_(Minecraft.m_91087_().f_91062_, "Food:", petInfoX, petInfoY + 56, 0xFFDDAA55);
        // Food names over 20 characters are cut to 17 plus an ellipsis so they fit the column.
        gui.m_280488_(Minecraft.m_91087_().f_91062_, shorten(jeff.getFavoriteFoodName(), 20), petInfoX, petInfoY + 68, 0xFFFFFF);

        gui.m_280163_(ICON_HEALTH, labelX, infoY + 18, 0.0F, 0.0F, 16, 16, 16, 16);
        gui.m_280488_(Minecraft.m_91087_().f_91062_, "HP", labelX + 20, infoY + 22, 0xFFFFFF);
        // The ratio of m_21223_ to m_21233_ is clamped by drawBar, so a value above the maximum
        // still draws a full bar; the text beside it truncates both to int.
        drawBar(gui, barX, infoY + 22, barW, barH, jeff.m_21223_() / jeff.m_21233_(), 0xFF00AA44);
        gui.m_280488_(Minecraft.m_91087_().f_91062_, (int) jeff.m_21223_() + "/" + (int) jeff.m_21233_(), barX + 28, infoY + 12, 0xFFFFFF);

        gui.m_280163_(ICON_AXLEY, labelX, infoY + 40, 0.0F, 0.0F, 16, 16, 16, 16);
        gui.m_280488_(Minecraft.m_91087_().f_91062_, "Wrath of Axley", labelX + 20, infoY + 44, 0xFFFFFF);
        // Charges are read as percentages, divided by 100 and then clamped.
        drawBar(gui, barX, infoY + 44, barW, barH, jeff.getUltimateCharge() / 100f, 0xFFFF2222);
        gui.m_280488_(Minecraft.m_91087_().f_91062_, jeff.getUltimateCharge() + "%", barX + 40, infoY + 34, 0xFFFFFF);

        gui.m_280163_(ICON_ITS_JEFF, labelX, infoY + 62, 0.0F, 0.0F, 16, 16, 16, 16);
        gui.m_280488_(Minecraft.m_91087_().f_91062_, "It's Jeff", labelX + 20, infoY + 66, 0xFFFFFF);
        drawBar(gui, barX, infoY + 66, barW, barH, jeff.getJeffUltimateCharge() / 100f, 0xFF009DFF);
        gui.m_280488_(Minecraft.m_91087_().f_91062_, jeff.getJeffUltimateCharge() + "%", barX + 40, infoY + 56, 0xFFFFFF);

        gui.m_280163_(ICON_AQUA, labelX, infoY + 84, 0.0F, 0.0F, 16, 16, 16, 16);
        gui.m_280488_(Minecraft.m_91087_().f_91062_, "Aqua Burst", labelX + 20, infoY + 88, 0xFFFFFF);
        // A zero maximum makes this float division give NaN or infinity rather than throw. drawBar
        // then draws an empty bar for 0/0 and a full bar for a positive count.
        drawBar(gui, barX, infoY + 88, barW, barH, (float) jeff.getAquaBurstShotsLeft() / (float) jeff.getMaxAquaBurstShots(), 0xFF00D4FF);
        gui.m_280488_(Minecraft.m_91087_().f_91062_, jeff.getAquaBurstShotsLeft() + "/" + jeff.getMaxAquaBurstShots(), barX + 40, infoY + 78, 0xFFFFFF);

        gui.m_280163_(ICON_HEAL, labelX, infoY + 106, 0.0F, 0.0F, 16, 16, 16, 16);
        gui.m_280488_(Minecraft.m_91087_().f_91062_, "Healing Bubble", labelX + 20, infoY + 110, 0xFFFFFF);
        drawBar(gui, barX, infoY + 110, barW, barH, (float) jeff.getHealBubblesLeft() / (float) jeff.getMaxHealBubbles(), 0xFFFF77CC);
        gui.m_280488_(Minecraft.m_91087_().f_91062_, jeff.getHealBubblesLeft() + "/" + jeff.getMaxHealBubbles(), barX + 40, infoY + 100, 0xFFFFFF);

        gui.m_280163_(ICON_PASSIVE, labelX, infoY + 126, 0.0F, 0.0F, 16, 16, 16, 16);
        gui.m_280488_(Minecraft.m_91087_().f_91062_, "Oblivious Cuteness", labelX + 20, infoY + 130, 0xFFFFFF);
        // This description is fixed text, not read from the entity.
        gui.m_280488_(Minecraft.m_91087_().f_91062_, "Reduce critical damage taken by 50%", labelX + 20, infoY + 140, 0xBBBBBB);

        // This label is the click target tested in the click method, so moving it means moving
        // that region too.
        gui.m_280488_(Minecraft.m_91087_().f_91062_, "Skill Tree", x + 100, y + 240, 0xFFFFAA00);
    }

    /**
     * Draws a dark track, a fill proportional to progress clamped to 0..1, and a one-pixel line
     * along the top edge. For example, width 105 at 0.5 fills 52 pixels.
     */
    private void drawBar(GuiGraphics gui, int x, int y, int width, int height, float progress, int color) {
        progress = Math.max(0, Math.min(1, progress));
        gui.m_280509_(x, y, x + width, y + height, 0xFF222222);
        gui.m_280509_(x, y, x + (int) (width * progress), y + height, color);
        gui.m_280509_(x, y, x + width, y + 1, 0xFFFFFFFF);
    }

    /**
     * Null becomes empty. Longer text keeps maxChars minus 3 characters, but at least one, before
     * the ellipsis, so for maxChars 20 the result is 20 characters long.
     */
    private String shorten(String text, int maxChars) {
        if (text == null) return "";
        if (text.length() <= maxChars) return text;
        return text.substring(0, Math.max(1, maxChars - 3)) + "...";
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    protected void m_142228_(NarrationElementOutput narrationElementOutput) {
    }

    /**
     * Without the entity every click goes straight to the superclass. The Skill Tree region spans
     * x+95 to x+155 and y+235 to y+250, around the label drawn at x+100, y+240.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        JeffEntity jeff = null;
        if (Minecraft.m_91087_().f_91073_ != null && Minecraft.m_91087_().f_91073_.m_6815_(entityId) instanceof JeffEntity j) {
            jeff = j;
        }
        if (jeff == null) {
            return super.m_6375_(mouseX, mouseY, button);
        }

        int x = this.f_96543_ / 2 - 128;
        int y = this.f_96544_ / 2 - 128;

        if (mouseX >= x + 95 && mouseX <= x + 155 && mouseY >= y + 235 && mouseY <= y + 250) {
            Minecraft.m_91087_().m_91152_(new JeffSkillTreeScreen(entityId));
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }
}
