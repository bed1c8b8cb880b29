// Stand-in for Minecraft 1.20.1 net.minecraft.client.particle.SpriteSet: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;

public interface SpriteSet {
    TextureAtlasSprite m_213979_(RandomSource random);
}
