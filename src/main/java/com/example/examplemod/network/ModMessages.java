package com.example.examplemod.network;

import com.example.examplemod.JeffMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's one channel. Client and server must run the same protocol version.
 */
public class ModMessages {

    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(JeffMod.MODID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Both packets go from the client to the server. The ids follow registration order.
     */
    public static void register() {
        int id = 0;
        INSTANCE.registerMessage(id++, JeffCommandPacket.class, JeffCommandPacket::encode, JeffCommandPacket::new, JeffCommandPacket::handle);
        INSTANCE.registerMessage(id++, UpgradeJeffPacket.class, UpgradeJeffPacket::encode, UpgradeJeffPacket::new, UpgradeJeffPacket::handle);
    }
}
