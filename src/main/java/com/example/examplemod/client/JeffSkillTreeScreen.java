/*
 * Draws a square panel for one Jeff entity, showing its upgrade points, level, an XP bar and five
 * upgrade nodes joined by lines. The entity is looked up by id in the client level on every draw
 * and every click. Node positions are computed from the screen size separately in the draw method
 * and the click method, so the two copies of the layout must stay identical. A click on a node
 * stores its name in selectedUpgrade, which the draw method then marks. A click on the confirm
 * region sends that name with the entity id in an UpgradeJeffPacket, and the back region opens
 * JeffStatusScreen for the same id.
 */
package com.example.examplemod.client;

import com.example.examplemod.entity.JeffEntity;
import com.example.examplemod.network.ModMessages;
import com.example.examplemod.network.UpgradeJeffPacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class JeffSkillTreeScreen extends Screen {
    private static final ResourceLocation BUTTON_CONFIRM = new ResourceLocation("jeffmod", "textures/gui/button_confirm.png");
    private static final ResourceLocation BUTTON_BACK = new ResourceLocation("jeffmod", "textures/gui/button_back.png");
    private static final ResourceLocation NODE_HEALTH = new ResourceLocation("jeffmod", "textures/gui/nodes/node_health.png");
    private static final ResourceLocation NODE_AQUA = new ResourceLocation("jeffmod", "textures/gui/nodes/node_aqua.png");
    private static final ResourceLocation NODE_BITE = new ResourceLocation("jeffmod", "textures/gui/nodes/node_bite.png");
    private static final ResourceLocation NODE_ITSJEFF = new ResourceLocation("jeffmod", "textures/gui/nodes/node_itsjeff.png");
    private static final ResourceLocation NODE_CUTENESS = new ResourceLocation("jeffmod", "textures/gui/nodes/node_cuteness.png");
    private static final ResourceLocation NODE_LOCKED = new ResourceLocation("jeffmod", "textures/gui/nodes/node_locked.png");
    private static final ResourceLocation NODE_SELECTED = new ResourceLocation("jeffmod", "textures/gui/nodes/node_selected.png");
    private static final ResourceLocation LINE_VERTICAL = new ResourceLocation("jeffmod", "textures/gui/lines/line_vertical.png");
    private static final ResourceLocation LINE_HORIZONTAL = new ResourceLocation("jeffmod", "textures/gui/lines/line_horizontal.png");

    /**
     * Only the id is kept, and it is resolved afresh through getJeff, so a removed or unloaded
     * entity yields the not-found message rather than a stale object.
     */
    private final int entityId;

    /**
     * Empty means nothing is chosen, so confirm sends nothing until a node is clicked; it is not
     * cleared after sending. The same strings serve as description keys, selection marks and the
     * packet payload.
     */
    private String selectedUpgrade = "";

    public JeffSkillTreeScreen(int entityId) {
        super(Component.m_237113_("Jeff Skill Tree"));
        this.entityId = entityId;
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        // Covers the whole screen first so the panel draws on top of it.
        gui.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xE0000000);

        JeffEntity jeff = getJeff();

        // The panel is square: 512 pixels at most, otherwise 24 less than f_96544_. For example,
        // 300 gives 276, leaving 12 above and 12 below since panelY is 12.
        int panelSize = Math.min(512, this.f_96544_ - 24);
            int panelW = panelSize;
            int panelH = panelSize;
        int panelX = this.f_96543_ / 2 - panelW / 2;
            int panelY = 12;
            
            gui.m_280509_(panelX, panelY, panelX + panelW, panelY + panelH, 0xFF050505);
            // Four 4-pixel strips along the top, bottom, left and right edges draw a border over
            // the panel background.
            gui.m_280509_(panelX, panelY, panelX + panelW, panelY + 4, 0xFF333333);
            gui.m_280509_(panelX, panelY + panelH - 4, panelX + panelW, panelY + panelH, 0xFF333333);
            gui.m_280509_(panelX, panelY, panelX + 4, panelY + panelH, 0xFF333333);
            gui.m_280509_(panelX + panelW - 4, panelY, panelX + panelW, panelY + panelH, 0xFF333333);

            int centerX = panelX + panelW / 2;

        // The two headings are drawn before the null check, so they appear even without an entity.
        gui.m_280137_(this.f_96547_, "Jeff upgrade tree", centerX, panelY + 10, 0xFFFFDD55);
        gui.m_280137_(this.f_96547_, "All Upgrades Cost 1 Upgrade Point", centerX, panelY + 30, 0xFFFF3333);

        // Without the entity only the headings and this message appear, and the rest of the layout
        // is skipped.
        if (jeff == null) {
            gui.m_280137_(this.f_96547_, "Jeff not found.", centerX, panelY + 55, 0xFF5555);
                return;
            }

        gui.m_280137_(this.f_96547_, "Upgrade Point: " + jeff.getUpgradePoints(), centerX, panelY + 48, 0xFFFFAA00);

        gui.m_280163_(BUTTON_BACK, panelX + 10, panelY + 10, 0.0F, 0.0F, 48, 48, 48, 48);
        gui.m_280163_(BUTTON_CONFIRM, panelX + 10, panelY + 58, 0.0F, 0.0F, 48, 48, 48, 48);

        int xpNeeded = jeff.getXpNeededForNextLevel();
        // A non-positive requirement gives zero progress instead of dividing by zero. Otherwise
        // progress is XP over the requirement, for example 30 of 120 gives 0.25.
        float xpProgress = xpNeeded <= 0 ? 0.0F : (float) jeff.getJeffXp() / (float) xpNeeded;
            int xpX = panelX + 14;
        int xpY = panelY + 120;
            int xpW = 18;
        // The bar height follows the panel: a 276 panel gives 141.
        int xpH = panelH - 135;
            gui.m_280509_(xpX - 3, xpY - 3, xpX + xpW + 3, xpY + xpH + 3, 0xFF5A4200);
            gui.m_280509_(xpX, xpY, xpX + xpW, xpY + xpH, 0xFF151515);
        int filled = (int) (xpH * xpProgress);
        // The filled part is anchored to the bar's bottom edge and grows upward. With height 141
        // and progress 0.25 it covers the lowest 35 pixels.
        gui.m_280509_(xpX, xpY + xpH - filled, xpX + xpW, xpY + xpH, 0xFF55FF22);
        gui.m_280488_(this.f_96547_, "Level " + jeff.getJeffLevel(), xpX + 26, xpY + 0, 0x55FF55);
        gui.m_280488_(this.f_96547_, "XP " + jeff.getJeffXp() + "/" + xpNeeded, xpX + 26, xpY + 12, 0x55FF55);

        int nodeSize = 32;
        // The three rows are derived from the panel; with panel 276 they land at 89, 185 and 218.
        int treeTopY = panelY + panelH / 4 + 8;
            int treeMidY = panelY + panelH / 2 + 35;
            int treeBotY = panelY + panelH - 70;

        // It's Jeff sits alone on the centre column. The other four form two rows a quarter panel
        // left and right of centre, so aqua and bite share one X, and heal and cuteness share
        // another.
        int itsJeffX = centerX;
            int itsJeffY = treeTopY;
        int aquaX = centerX - panelW / 4;
            int aquaY = treeMidY;
        int healX = centerX + panelW / 4;
            int healY = treeMidY;
        int biteX = centerX - panelW / 4;
            int biteY = treeBotY;
        int cuteX = centerX + panelW / 4;
            int cuteY = treeBotY;

            int lineColor = 0xFFFFCC33;
        // Thickness scales with the panel but never drops below 3: 276 gives 3, and 512 gives 5.
        int lineThickness = Math.max(3, panelW / 100);

        // The vertical line runs from the top node's bottom edge down to the bottom row, and the
        // two horizontal lines join each row's pair between their inner edges.
        gui.m_280509_(centerX - lineThickness / 2, itsJeffY + nodeSize / 2, centerX + lineThickness / 2, biteY, lineColor);
        gui.m_280509_(aquaX + nodeSize / 2, aquaY - lineThickness / 2, healX - nodeSize / 2, aquaY + lineThickness / 2, lineColor);
            gui.m_280509_(biteX + nodeSize / 2, biteY - lineThickness / 2, cuteX - nodeSize / 2, biteY + lineThickness / 2, lineColor);

        // A node counts as unlocked once its upgrade level is above zero; locked nodes show the
        // locked icon instead of their own.
        boolean itsJeffUnlocked = jeff.getItsJeffUpgradeLevel() > 0;
        boolean aquaUnlocked = jeff.getAquaUpgradeLevel() > 0;
        boolean healUnlocked = jeff.getHealUpgradeLevel() > 0;
        boolean biteUnlocked = jeff.getBiteUpgradeLevel() > 0;
        boolean cutenessUnlocked = jeff.getCutenessUpgradeLevel() > 0;

        // Selection compares against the same strings that getHoveredUpgrade and the click method
        // assign, so the spelling here must match theirs.
        drawSkillNode(gui, NODE_ITSJEFF, itsJeffX, itsJeffY, nodeSize, selectedUpgrade.equals("It's Jeff"), !itsJeffUnlocked);
        drawSkillNode(gui, NODE_AQUA, aquaX, aquaY, nodeSize, selectedUpgrade.equals("Aqua Burst"), !aquaUnlocked);
        drawSkillNode(gui, NODE_HEALTH, healX, healY, nodeSize, selectedUpgrade.equals("Heal"), !healUnlocked);
        drawSkillNode(gui, NODE_BITE, biteX, biteY, nodeSize, selectedUpgrade.equals("Bite"), !biteUnlocked);
        drawSkillNode(gui, NODE_CUTENESS, cuteX, cuteY, nodeSize, selectedUpgrade.equals("Oblivious Cuteness"), !cutenessUnlocked);

        gui.m_280137_(this.f_96547_, "its jeff", itsJeffX, itsJeffY - 18, 0xFF00D4FF);
        gui.m_280137_(this.f_96547_, "aqua", aquaX, aquaY + 24, 0xFF5555FF);
        gui.m_280137_(this.f_96547_, "heal", healX, healY + 24, 0xFFFF3333);
        gui.m_280137_(this.f_96547_, "bite", biteX, biteY + 24, 0xFFFFFFFF);
        gui.m_280137_(this.f_96547_, "cuteness", cuteX, cuteY + 24, 0xFFFF00FF);

        // The tooltip is drawn last so it sits over the nodes and labels.
        String hovered = getHoveredUpgrade(mouseX, mouseY, itsJeffX, itsJeffY, aquaX, aquaY, healX, healY, biteX, biteY, cuteX, cuteY, nodeSize);
        if (hovered != null) {
            gui.m_280666_(this.f_96547_, List.of(
                    Component.m_237113_(hovered),
                    Component.m_237113_(getUpgradeDescription(hovered)),
                    Component.m_237113_("Cost: 1 Upgrade Point")
            ), mouseX, mouseY);
        }
    }

    /**
     * Draws a size-by-size texture centred on the point, sampled from a 32 by 32 image. The
     * selection overlay is drawn after the base so it layers on top, and a node can be both locked
     * and selected.
     */
    private void drawSkillNode(GuiGraphics gui, ResourceLocation icon, int centerX, int centerY, int size, boolean selected, boolean locked) {
        ResourceLocation texture = locked ? NODE_LOCKED : icon;
        gui.m_280163_(texture, centerX - size / 2, centerY - size / 2, 0.0F, 0.0F, size, size, 32, 32);
        if (selected) {
            gui.m_280163_(NODE_SELECTED, centerX - size / 2, centerY - size / 2, 0.0F, 0.0F, size, size, 32, 32);
        }
    }

    /**
     * Maps the upgrade names used across this screen to tooltip text; an unknown name yields an
     * empty line rather than failing.
     */
    private String getUpgradeDescription(String upgrade) {
        return switch (upgrade) {
            case "Aqua Burst" -> "Aqua damage increased by 20 percent";
            case "Heal" -> "Healing given by the bubble increases";
            case "It's Jeff" -> "Ultimate duration increased by 10 percent";
            case "Bite" -> "Bite damage increased by 3";
            case "Oblivious Cuteness" -> "Critical damage resistance increased";
            default -> "";
        };
    }

    /**
     * Tests the nodes in the same order as the click method and returns the first hit. It returns
     * null when the cursor is over none, and the caller then draws no tooltip.
     */
    private String getHoveredUpgrade(double mouseX, double mouseY, int itsJeffX, int itsJeffY, int aquaX, int aquaY, int healX, int healY, int biteX, int biteY, int cuteX, int cuteY, int nodeSize) {
        if (insideNode(mouseX, mouseY, itsJeffX, itsJeffY, nodeSize)) return "It's Jeff";
        if (insideNode(mouseX, mouseY, aquaX, aquaY, nodeSize)) return "Aqua Burst";
        if (insideNode(mouseX, mouseY, healX, healY, nodeSize)) return "Heal";
        if (insideNode(mouseX, mouseY, biteX, biteY, nodeSize)) return "Bite";
        if (insideNode(mouseX, mouseY, cuteX, cuteY, nodeSize)) return "Oblivious Cuteness";
        return null;
    }

    private JeffEntity getJeff() {
        // Returns null when there is no client level, or when the id resolves to nothing or to
        // another entity type; callers check for null before use.
        if (Minecraft.m_91087_().f_91073_ != null && Minecraft.m_91087_().f_91073_.m_6815_(entityId) instanceof JeffEntity jeff) {
            return jeff;
        }
        return null;
    }

    /**
     * Rebuilds the draw method's layout from the same formulas so hit areas line up with what was
     * drawn. It then checks the nodes, confirm and back in that order; each hit returns true, and
     * any other click goes to the superclass.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int panelSize = Math.min(512, this.f_96544_ - 24);
            int panelW = panelSize;
            int panelH = panelSize;
        int panelX = this.f_96543_ / 2 - panelW / 2;
            int panelY = 12;

            int centerX = panelX + panelW / 2;

        int nodeSize = 32;
        int treeTopY = panelY + panelH / 4 + 8;
            int treeMidY = panelY + panelH / 2 + 35;
            int treeBotY = panelY + panelH - 70;

        int itsJeffX = centerX;
            int itsJeffY = treeTopY;
        int aquaX = centerX - panelW / 4;
            int aquaY = treeMidY;
        int healX = centerX + panelW / 4;
            int healY = treeMidY;
        int biteX = centerX - panelW / 4;
            int biteY = treeBotY;
        int cuteX = centerX + panelW / 4;
            int cuteY = treeBotY;

        // A node click only records the selection; nothing reaches the server until confirm.
        if (insideNode(mouseX, mouseY, itsJeffX, itsJeffY, nodeSize)) { selectedUpgrade = "It's Jeff"; return true; }
        if (insideNode(mouseX, mouseY, aquaX, aquaY, nodeSize)) { selectedUpgrade = "Aqua Burst"; return true; }
        if (insideNode(mouseX, mouseY, healX, healY, nodeSize)) { selectedUpgrade = "Heal"; return true; }
        if (insideNode(mouseX, mouseY, biteX, biteY, nodeSize)) { selectedUpgrade = "Bite"; return true; }
        if (insideNode(mouseX, mouseY, cuteX, cuteY, nodeSize)) { selectedUpgrade = "Oblivious Cuteness"; return true; }

        // The confirm region is 40 by 40 from panelX+10, panelY+58, the confirm icon's top-left
        // corner. The click is consumed even when nothing is sent.
        if (mouseX >= panelX + 10 && mouseX <= panelX + 50 && mouseY >= panelY + 58 && mouseY <= panelY + 98) {
            JeffEntity jeff = getJeff();
            // Sends only with a live entity and a chosen upgrade, passing the display name string
            // as it is.
            if (jeff != null && !selectedUpgrade.isEmpty()) {
                ModMessages.INSTANCE.sendToServer(new UpgradeJeffPacket(entityId, selectedUpgrade));
            }
            return true;
        }

        if (mouseX >= panelX + 10 && mouseX <= panelX + 50 && mouseY >= panelY + 10 && mouseY <= panelY + 50) {
            // Replaces this screen with the status screen for the same entity, whose Skill Tree
            // click leads back here.
            Minecraft.m_91087_().m_91152_(new JeffStatusScreen(entityId));
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Bounds are inclusive on both sides, so size 32 gives a 33-pixel square: with centre (100,
     * 200), any x from 84 to 116 hits.
     */
    private boolean insideNode(double mouseX, double mouseY, int centerX, int centerY, int size) {
        int half = size / 2;
        return mouseX >= centerX - half && mouseX <= centerX + half && mouseY >= centerY - half && mouseY <= centerY + half;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
