package com.example.examplemod.client;

import com.example.examplemod.JeffMod;
import com.example.examplemod.entity.JeffEntity;
import com.example.examplemod.menu.ModMenuTypes;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.lwjgl.glfw.GLFW;

/**
 * The mod's keys and the screens they open. Client only.
 */
public class ClientEvents {

    /**
     * V also confirms inside the wheel, so the same key opens and closes it.
     */
    public static final KeyMapping COMMAND_WHEEL_KEY =
            new KeyMapping("key.jeffmod.command_wheel", GLFW.GLFW_KEY_V, "key.categories.jeffmod");
    public static final KeyMapping STATUS_KEY =
            new KeyMapping("key.jeffmod.jeff_status", GLFW.GLFW_KEY_J, "key.categories.jeffmod");

    @Mod.EventBusSubscriber(modid = JeffMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ModBusEvents {

        @SubscribeEvent
        public static void registerKeys(RegisterKeyMappingsEvent event) {
            event.register(COMMAND_WHEEL_KEY);
            event.register(STATUS_KEY);
        }

        /**
         * Without this screen the client could not show the backpack menu the server opens.
         */
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            event.enqueueWork(() -> MenuScreens.m_96206_(ModMenuTypes.JEFF_BACKPACK.get(), JeffBackpackScreen::new));
        }
    }

    @Mod.EventBusSubscriber(modid = JeffMod.MODID, value = Dist.CLIENT)
    public static class ForgeBusEvents {

        /**
         * The status key needs the player's own Jeff under the crosshair, found as
         * UltimateHudOverlay finds him; otherwise the press does nothing.
         */
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            if (event.phase != TickEvent.Phase.END) return;
            Minecraft mc = Minecraft.m_91087_();

            while (COMMAND_WHEEL_KEY.m_90859_()) {
                mc.m_91152_(new JeffCommandWheelScreen());
            }

            while (STATUS_KEY.m_90859_()) {
                if (mc.f_91074_ != null && mc.f_91076_ instanceof JeffEntity jeff && jeff.m_21830_(mc.f_91074_)) {
                    mc.m_91152_(new JeffStatusScreen(jeff.m_19879_()));
                }
            }
        }
    }
}
