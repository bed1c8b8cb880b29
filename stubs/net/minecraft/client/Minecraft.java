// Stand-in for Minecraft 1.20.1 net.minecraft.client.Minecraft: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import javax.annotation.Nullable;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * One shared client whose level, player, screen and crosshair fields the host sets directly.
 */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font f_91062_ = new Font();
    public final ParticleEngine f_91061_ = new ParticleEngine();
    @Nullable public Player f_91074_;
    @Nullable public ClientLevel f_91073_;
    @Nullable public Screen f_91080_;
    @Nullable public Entity f_91076_;
    private final SoundManager soundManager = new SoundManager();
    /**
     * Fixed scaled size, unlike the game, where it follows the real window and GUI scale setting.
     */
    private final Window window = new Window(427, 240);
    private final User user = new User("Dev");

    public static Minecraft m_91087_() { return INSTANCE; }

    public User m_91094_() { return user; }

    public Window m_91268_() { return window; }

    public SoundManager m_91106_() { return soundManager; }

    public void m_91152_(@Nullable Screen screen) {
        if (f_91080_ != null && screen != f_91080_) f_91080_.m_7861_();
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    /** Text of a file on the classpath (assets/..., as the game's resource manager would find it), or null when missing. */
    @Nullable
    public static String readResource(String path) {
        try (InputStream in = Minecraft.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(path, e);
        }
    }
}
