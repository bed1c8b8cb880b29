// Stand-in for Minecraft 1.20.1 net.minecraft.client.sounds.SoundManager: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.client.sounds;

import com.mojang.logging.LogUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;

/** Plays nothing: records every sound started (played) and those not stopped yet (playing). */
public class SoundManager {
    public final List<SoundInstance> played = new ArrayList<>();
    public final List<SoundInstance> playing = new ArrayList<>();

    /** As the game: a mod sound without an entry in its assets/<ns>/sounds.json is unknown and stays silent (vanilla sounds are the game's own). */
    public void m_120367_(SoundInstance sound) {
        ResourceLocation id = sound.m_7904_();
        String json = Minecraft.readResource("assets/" + id.m_135827_() + "/sounds.json");
        boolean known = id.m_135827_().equals("minecraft")
                || json != null && Pattern.compile("\"" + Pattern.quote(id.m_135815_()) + "\"\\s*:").matcher(json).find();
        if (!known) {
            LogUtils.getLogger().warn("Unable to play unknown soundEvent: {}", id);
            return;
        }
        played.add(sound);
        playing.add(sound);
    }

    public void m_120399_(SoundInstance sound) {
        playing.remove(sound);
    }
}
