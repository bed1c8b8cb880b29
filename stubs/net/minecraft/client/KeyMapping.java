// Stand-in for Minecraft 1.20.1 net.minecraft.client.KeyMapping: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private final int key;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.key = keyCode;
    }

    public boolean m_90832_(int keyCode, int scanCode) { return keyCode == key; }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public int keyCode() { return key; }

    /** Host: the key goes down (one click) or up, as the keyboard handler does. */
    public void setDown(boolean pressed) {
        if (pressed && !down) clickCount++;
        down = pressed;
    }
}
