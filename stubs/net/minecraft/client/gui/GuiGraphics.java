// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.GuiGraphics: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** Draws nothing: records every fill, blit, string and tooltip in call order, for the host and tests to read. */
public class GuiGraphics {
    public record Fill(int x1, int y1, int x2, int y2, int color) {}
    public record Blit(ResourceLocation texture, int x, int y, int width, int height) {}
    public record Text(String text, int x, int y, int color) {}
    public record Tooltip(List<String> lines, int x, int y) {}

    public final List<Fill> fills = new ArrayList<>();
    public final List<Blit> blits = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    public final List<Tooltip> tooltips = new ArrayList<>();

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        fills.add(new Fill(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2), color));
    }

    /**
     * Only the texture, position and size are recorded: u, v and the texture's full size are
     * ignored here, whereas Minecraft uses them to pick the region of the texture to draw.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        blits.add(new Blit(texture, x, y, width, height));
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        return m_280056_(font, text, x, y, color, true);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        texts.add(new Text(text, x, y, color));
        return x + font.m_92895_(text);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        m_280056_(font, text, x - font.m_92895_(text) / 2, y, color, true);
    }

    public void m_280666_(Font font, List<Component> lines, int x, int y) {
        tooltips.add(new Tooltip(lines.stream().map(Component::getString).toList(), x, y));
    }

    public void m_280153_(Font font, ItemStack stack, int x, int y) {
        // This stub's tooltip holds only the item's hover name, while Minecraft builds the item's
        // full tooltip lines, which can also carry lore, enchantments and advanced info.
        m_280666_(font, List.of(stack.m_41786_()), x, y);
    }
}
