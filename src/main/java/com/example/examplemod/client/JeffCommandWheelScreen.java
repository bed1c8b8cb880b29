/*
 * Shows a radial command menu of three pages with five options each. Every frame, the render
 * method works out the hovered slot from the mouse angle around the screen centre and plays a tick
 * sound when it changes. It then draws the five boxes and a central info panel from four
 * page-indexed arrays. Scrolling cycles the pages. Pressing V sends the hovered option to the
 * server as page*5+slot in a JeffCommandPacket, except that the last slot of page 3 jumps back to
 * page 1 instead.
 */
package com.example.examplemod.client;

import com.example.examplemod.JeffMod;
import com.example.examplemod.network.JeffCommandPacket;
import com.example.examplemod.network.ModMessages;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;

import org.lwjgl.glfw.GLFW;

public class JeffCommandWheelScreen extends Screen {

    /**
     * Holds a slot index from 0 to 4 under the mouse, or -1 inside the dead zone; lastSelected
     * keeps the previous frame's value, so the hover sound fires once per change rather than every
     * frame.
     */
    private int selected = -1;
    private int lastSelected = -1;
    /**
     * Ranges over 0 to 2 and indexes the first dimension of names, descriptions, icons and colors;
     * all four arrays must keep three rows of five in the same order, because the sent command id
     * is derived from the position.
     */
    private int page = 0;

    /**
     * A position within a row is a slot index, not a screen position: drawOption puts index 0 at
     * the top, 2 on the left, 3 on the right, 1 at the bottom left and 4 at the bottom right.
     */
    private final String[][] names = {
            {
                    "Follow",
                    "Stay",
                    "Passive",
                    "Aggressive",
                    "Recall"
            },
            {
                    "Hug",
                    "Dance",
                    "Sleep",
                    "Fetch",
                    "Play"
            },
            {
                    "Shoulder",
                    "Backpack",
                    "Treasure",
                    "Heal",
                    "Back"
            }
    };

    private final String[][] descriptions = {
            {
                    "Jeff will follow you.",
                    "Jeff will stay here.",
                    "Jeff avoids combat.",
                    "Jeff fights for you.",
                    "Jeff teleports to you."
            },
            {
                    "Jeff gives you a hug.",
                    "Jeff dances for a bit.",
                    "Jeff curls up to sleep.",
                    "Jeff plays Fetch with you.",
                    "Jeff plays around you."
            },
            {
                    "Jeff rides on your shoulder.",
                    "Open Jeff's backpack.",
                    "Jeff searches for treasure.",
                    "Jeff throws heal bubble at you.",
                    "Go back to Page 1."
            }
    };

    private final ResourceLocation[][] icons = {
            {
                    new ResourceLocation(JeffMod.MODID, "textures/gui/command_wheel/follow.png"),
                    new ResourceLocation(JeffMod.MODID, "textures/gui/command_wheel/stay.png"),
                    new ResourceLocation(JeffMod.MODID, "textures/gui/command_wheel/passive.png"),
                    new ResourceLocation(JeffMod.MODID, "textures/gui/command_wheel/aggressive.png"),
                    new ResourceLocation(JeffMod.MODID, "textures/gui/command_wheel/recall.png")
            },
            {
                    new ResourceLocation(JeffMod.MODID, "textures/gui/command_wheel/hug.png"),
                    new ResourceLocation(JeffMod.MODID, "textures/gui/command_wheel/dance.png"),
                    new ResourceLocation(JeffMod.MODID, "textures/gui/command_wheel/sleep.png"),
                    new ResourceLocation(JeffMod.MODID, "textures/gui/command_wheel/fetch.png"),
                    new ResourceLocation(JeffMod.MODID, "textures/gui/command_wheel/play.png")
            },
            {
                    new ResourceLocation(JeffMod.MODID, "textures/gui/command_wheel/shoulderride.png"),
                    new ResourceLocation(JeffMod.MODID, "textures/gui/command_wheel/backpack.png"),
                    new ResourceLocation(JeffMod.MODID, "textures/gui/command_wheel/treasure.png"),
                    new ResourceLocation(JeffMod.MODID, "textures/gui/command_wheel/heal.png"),
                    new ResourceLocation(JeffMod.MODID, "textures/gui/command_wheel/goback.png")
            }
    };

    /**
     * These are ARGB values with full alpha; drawGlow reuses their RGB part with a lower alpha.
     */
    private final int[][] colors = {
            {
                    0xFF55AAFF,
                    0xFFFFDD55,
                    0xFF77FFAA,
                    0xFFFF5555,
                    0xFFAA77FF
            },
            {
                    0xFFFF88DD,
                    0xFF66EEFF,
                    0xFFAAAADD,
                    0xFFFFAA55,
                    0xFF99FF55
            },
            {
                    0xFF88CCFF,
                    0xFFFFCC66,
                    0xFFAAAAAA,
                    0xFF00FF00,
                    0xFFAAAAAA
            }
    };

    public JeffCommandWheelScreen() {
        super(Component.m_237113_("Jeff Command Wheel"));
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // The scroll delta is ignored, so scrolling either way advances the page and wraps from 2
        // back to 0.
        page++;

        if (page > 2) {
            page = 0;
        }

        // Clearing lastSelected makes the hover sound play again on the next frame if the mouse
        // already rests on a slot of the new page.
        selected = -1;
        lastSelected = -1;

        Minecraft.m_91087_().m_91106_().m_120367_(
                SimpleSoundInstance.m_119755_(SoundEvents.f_11713_, 1.0F, 0.6F)
        );

        return true;
    }

    @Override
    public boolean m_7920_(int keyCode, int scanCode, int modifiers) {
        // Only V is handled here; every other key goes on to the superclass handler.
        if (keyCode == GLFW.GLFW_KEY_V) {
            if (selected >= 0) {
                // Slot 4 on page 3 is an in-screen back button: it returns to page 1, sends no
                // packet and skips the m_91152_ call below.
                if (page == 2 && selected == 4) {
                    page = 0;
                    selected = -1;
                    lastSelected = -1;
                    return true;
                }

                // For example, page 1 slot 2 gives 7 (Sleep); ids run from 0 to 13, since 14 is
                // intercepted above.
                int command = page * 5 + selected;
                ModMessages.INSTANCE.sendToServer(new JeffCommandPacket(command));
            }

            // Reached on every other V press, whether or not a command was sent, so V pressed
            // inside the dead zone sends nothing.
            this.f_96541_.m_91152_(null);
            return true;
        }

        return super.m_7920_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);

        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;

        // Selection is recomputed every frame before any drawing, and the sound check has to
        // follow it so it sees the change.
        updateSelected(mouseX, mouseY, centerX, centerY);
        playHoverSoundIfNeeded();

        // Each box's offset lies inside the angle sector that updateSelected assigns to its index.
        // For example, index 0 at (0,-110) is at 270°, index 2 at (-145,-45) is at about 197°, and
        // index 4 at (90,115) is at about 52°.
        drawOption(guiGraphics, centerX, centerY - 110, 0);
        drawOption(guiGraphics, centerX - 145, centerY - 45, 2);
        drawOption(guiGraphics, centerX + 145, centerY - 45, 3);
        drawOption(guiGraphics, centerX - 90, centerY + 115, 1);
        drawOption(guiGraphics, centerX + 90, centerY + 115, 4);

        drawCenterInfo(guiGraphics, centerX, centerY);

        String pageText = switch (page) {
            case 0 -> "PAGE 1 / 3  -  BEHAVIOR COMMANDS";
            case 1 -> "PAGE 2 / 3  -  JEFF ACTIVITIES";
            // The default arm covers page 2, the only other value page can take.
            default -> "PAGE 3 / 3  -  EXTRA COMMANDS";
        };

        guiGraphics.m_280137_(
                this.f_96547_,
                pageText,
                centerX,
                centerY + 30,
                0xFFE6E6E6
        );

        guiGraphics.m_280137_(
                this.f_96547_,
                "Scroll Mouse Wheel to switch pages",
                centerX,
                centerY + 42,
                0xFFAAAAAA
        );
    }

    private void playHoverSoundIfNeeded() {
        // The sound plays only on a change to a real slot; moving into the dead zone silently sets
        // lastSelected to -1, so re-entering the same slot plays the sound again.
        if (selected != lastSelected) {
            if (selected >= 0) {
                Minecraft.m_91087_().m_91106_().m_120367_(
                        SimpleSoundInstance.m_119755_(
                                SoundEvents.f_12490_.m_203334_(),
                                1.25F,
                                0.35F
                        )
                );
            }

            lastSelected = selected;
        }
    }

    private void drawCenterInfo(GuiGraphics guiGraphics, int centerX, int centerY) {
        // The frame is white when nothing is hovered, and otherwise uses the hovered option's
        // colour.
        int centerColor = selected >= 0 ? colors[page][selected] : 0xFFFFFFFF;

        // These bounds give a 156 by 44 pixel panel centred on the screen.
        int left = centerX - 78;
        int right = centerX + 78;
        int top = centerY - 22;
        int bottom = centerY + 22;

        // The translucent fill is drawn first, and the four 2-pixel border strips are then drawn
        // over its edges.
        guiGraphics.m_280509_(left, top, right, bottom, 0xCC000000);
        guiGraphics.m_280509_(left, top, right, top + 2, centerColor);
        guiGraphics.m_280509_(left, bottom - 2, right, bottom, centerColor);
        guiGraphics.m_280509_(left, top, left + 2, bottom, centerColor);
        guiGraphics.m_280509_(right - 2, top, right, bottom, centerColor);

        guiGraphics.m_280137_(
                this.f_96547_,
                selected >= 0
                        ? "★ " + names[page][selected] + " ★"
                        : "Jeff Commands",
                centerX,
                centerY - 13,
                centerColor
        );

        guiGraphics.m_280137_(
                this.f_96547_,
                selected >= 0
                        ? descriptions[page][selected]
                        : "Choose command",
                centerX,
                centerY + 6,
                0xFFE6E6E6
        );
    }

    private void updateSelected(int mouseX, int mouseY, int centerX, int centerY) {
        // A pointer within 25 pixels of the centre selects nothing.
        double deadRadius = 25.0;

        double dx = mouseX - centerX;
        double dy = mouseY - centerY;
        double distance = Math.sqrt(dx * dx + dy * dy);

        if (distance <= deadRadius) {
            selected = -1;
            return;
        }

        // Screen y grows downward, so the angles run clockwise: 0° is right, 90° is down and 270°
        // is up. For example, 50 pixels straight right gives 0° and slot 3, while dx=-50, dy=-50
        // gives -135°, which is folded to 225° and gives slot 2.
        double angle = Math.atan2(dy, dx);
        double degrees = Math.toDegrees(angle);

        if (degrees < 0) {
            degrees += 360.0;
        }

        // The five sectors cover the full circle without gaps but are unequal in width: slot 0
        // spans 70°, slot 3 75°, slot 4 75°, slot 1 65° and slot 2 75°.
        if (degrees >= 235 && degrees < 305) {
            selected = 0;
        } else if (degrees >= 305 || degrees < 20) {
            selected = 3;
        } else if (degrees >= 20 && degrees < 95) {
            selected = 4;
        } else if (degrees >= 95 && degrees < 160) {
            selected = 1;
        } else if (degrees >= 160 && degrees < 235) {
            selected = 2;
        }
    }

    private void drawOption(GuiGraphics guiGraphics, int x, int y, int index) {
        boolean hover = selected == index;

        // The hovered box grows from 94 to 104 pixels and its icon from 80 to 88; the half sizes
        // used below are 47 and 52.
        int boxSize = hover ? 104 : 94;
        int iconSize = hover ? 88 : 80;

        // An unhovered box gets a translucent dark fill, while a hovered one is filled with its
        // option colour.
        int bgColor = hover ? colors[page][index] : 0xAA111111;
        int borderColor = colors[page][index];

        // The glow is drawn before the box, so it only shows around the box's edges.
        if (hover) {
            drawGlow(guiGraphics, x, y, boxSize, colors[page][index]);
        }

        // The box is drawn like the centre panel: a fill followed by four 2-pixel border strips.
        guiGraphics.m_280509_(
                x - boxSize / 2,
                y - boxSize / 2,
                x + boxSize / 2,
                y + boxSize / 2,
                bgColor
        );

        guiGraphics.m_280509_(
                x - boxSize / 2,
                y - boxSize / 2,
                x + boxSize / 2,
                y - boxSize / 2 + 2,
                borderColor
        );

        guiGraphics.m_280509_(
                x - boxSize / 2,
                y + boxSize / 2 - 2,
                x + boxSize / 2,
                y + boxSize / 2,
                borderColor
        );

        guiGraphics.m_280509_(
                x - boxSize / 2,
                y - boxSize / 2,
                x - boxSize / 2 + 2,
                y + boxSize / 2,
                borderColor
        );

        guiGraphics.m_280509_(
                x + boxSize / 2 - 2,
                y - boxSize / 2,
                x + boxSize / 2,
                y + boxSize / 2,
                borderColor
        );

        guiGraphics.m_280163_(
                icons[page][index],
                x - iconSize / 2,
                y - iconSize / 2,
                0,
                0,
                iconSize,
                iconSize,
                iconSize,
                iconSize
        );

        // The labels of the two bottom slots, 1 and 4, go 14 pixels above their box; every other
        // label goes 8 pixels below its box.
        int textY = (index == 1 || index == 4)
                ? y - boxSize / 2 - 14
                : y + boxSize / 2 + 8;

        guiGraphics.m_280137_(
                this.f_96547_,
                names[page][index],
                x,
                textY,
                hover ? 0x00FFFFFF : colors[page][index]
        );
    }

    private void drawGlow(GuiGraphics guiGraphics, int x, int y, int boxSize, int color) {
        // Keeps the option's RGB and replaces its alpha with 0x44, so 0xFFFF5555 becomes
        // 0x44FF5555. The two rectangles, 8 and 4 pixels wider than the box, overlap, so the inner
        // ring is blended twice and looks stronger.
        int glowColor = (color & 0x00FFFFFF) | 0x44000000;

        guiGraphics.m_280509_(
                x - boxSize / 2 - 8,
                y - boxSize / 2 - 8,
                x + boxSize / 2 + 8,
                y + boxSize / 2 + 8,
                glowColor
        );

        guiGraphics.m_280509_(
                x - boxSize / 2 - 4,
                y - boxSize / 2 - 4,
                x + boxSize / 2 + 4,
                y + boxSize / 2 + 4,
                glowColor
        );
    }
}
