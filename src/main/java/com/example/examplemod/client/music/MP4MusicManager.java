package com.example.examplemod.client.music;

import com.example.examplemod.sound.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;

/**
 * Keeps which MP4 song plays. The state is plain static data because JeffEntity reads it from its
 * own tick; only playNext and stop touch the client's sound manager.
 */
public class MP4MusicManager {
    private static int index = -1;
    private static String currentSongKey = "";
    private static SoundInstance currentSound;

    public static boolean isPlaying() {
        return !currentSongKey.isEmpty();
    }

    public static String getCurrentSongKey() {
        return currentSongKey;
    }

    // Stops the current song and plays the next one of the playlist, wrapping round at the end.
    public static void playNext() {
        stop();
        index = (index + 1) % ModSounds.SONG_KEYS.size();
        currentSongKey = ModSounds.SONG_KEYS.get(index);
        currentSound = SimpleSoundInstance.m_119755_(ModSounds.SONGS.get(currentSongKey).get(), 1.0F, 1.0F);
        Minecraft.m_91087_().m_91106_().m_120367_(currentSound);
    }

    public static void stop() {
        if (currentSound != null) Minecraft.m_91087_().m_91106_().m_120399_(currentSound);
        currentSound = null;
        currentSongKey = "";
    }
}
