// Stand-in for Minecraft 1.20.1 net.minecraft.network.FriendlyByteBuf: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf extends DuplicatedByteBuf {
    public FriendlyByteBuf(ByteBuf source) { super(source); }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & -128) != 0) {
            writeByte(value & 127 | 128);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int m_130242_() {
        int value = 0, shift = 0;
        byte b;
        do {
            if (shift >= 35) throw new RuntimeException("VarInt too big");
            b = readByte();
            value |= (b & 127) << shift;
            shift += 7;
        } while ((b & 128) != 0);
        return value;
    }

    public FriendlyByteBuf m_130070_(String s) {
        // Checks only the character count, throwing IllegalArgumentException; the game throws
        // EncoderException and also caps the encoded bytes at three times 32767.
        if (s.length() > 32767) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max 32767)");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String m_130277_() {
        int length = m_130242_();
        if (length > 32767 * 3) throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed");
        byte[] bytes = new byte[length];
        readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
