/*
 * Sets up the mod when Forge constructs it: it initializes GeckoLib, attaches every deferred
 * register to the mod event bus and registers network messages. It then hooks a common-setup
 * listener on the mod bus and puts this instance on the game-wide Forge bus so it gets the
 * server-starting event. Two nested static subscribers on the mod bus are found by Forge through
 * their annotations. One adds attribute sets for two entity types on both sides; the other, on the
 * client only, binds particle providers and entity renderers. The nested subscribers look up
 * registry entries, so they rely on the constructor having attached those registers first.
 */
package com.example.examplemod;

import com.example.examplemod.block.ModBlocks;
import com.example.examplemod.client.AquaBurstRenderer;
import com.example.examplemod.client.AxleyRenderer;
import com.example.examplemod.client.HealingBubbleRenderer;
import com.example.examplemod.client.JeffRenderer;
import com.example.examplemod.client.SymbioteRenderer;
import com.example.examplemod.client.WaterSpiralRenderer;
import com.example.examplemod.client.WaterSplashRenderer;
import com.example.examplemod.client.particle.JeffParticle;
import com.example.examplemod.effect.ModEffects;
import com.example.examplemod.entity.JeffEntity;
import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.entity.SymbioteEntity;
import com.example.examplemod.item.ModCreativeTabs;
import com.example.examplemod.item.ModItems;
import com.example.examplemod.menu.ModMenuTypes;
import com.example.examplemod.network.ModMessages;
import com.example.examplemod.particle.ModParticles;
import com.example.examplemod.sound.ModSounds;
import com.example.examplemod.worldgen.ModFeatures;
import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

import software.bernie.geckolib.GeckoLib;

@Mod("jeffmod")
public class JeffMod {

    public static final String MODID = "jeffmod";
    private static final Logger LOGGER = LogUtils.getLogger();

    public JeffMod() {
        // GeckoLib is initialized before anything is registered, because the GeoModel classes and
        // renderers depend on it.
        GeckoLib.initialize();

        // This is the mod-specific bus; it is separate from MinecraftForge.EVENT_BUS, which is
        // used further down for game events.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // DeferredRegister registrieren
        ModSounds.SOUND_EVENTS.register(modEventBus);
        // Each call only attaches a DeferredRegister to the bus; the entries exist only after the
        // registry events fire, which is why .get() on them is called only inside the event
        // handlers below.
        ModEntities.ENTITIES.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);
        ModParticles.PARTICLES.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModFeatures.FEATURES.register(modEventBus);
        // Takes no bus argument and runs during construction, so it completes before any client
        // screen can send through ModMessages.INSTANCE.
        ModMessages.register();

        modEventBus.addListener(this::commonSetup);
        // Registering the instance, not the class, is what lets the non-static onServerStarting
        // receive events from the Forge game bus; commonSetup is reached through the mod bus
        // instead.
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.register(this);
        ModEffects.MOB_EFFECTS.register(modEventBus);

        // Menu types are handed the bus through their own register method rather than through a
        // public register field.
        ModMenuTypes.register(modEventBus);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("HELLO FROM COMMON SETUP");
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("HELLO from server starting");
    }

    /**
     * No Dist is given, so this subscriber runs on dedicated servers as well, where the entity
     * attributes are also needed.
     */
    @Mod.EventBusSubscriber(modid = JeffMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModEvents {

        @SubscribeEvent
        public static void registerAttributes(EntityAttributeCreationEvent event) {
            // Only JEFF and SYMBIOTE get an attribute set here; each is built by calling m_22265_
            // on what that entity's createAttributes returns.
            event.put(ModEntities.JEFF.get(),
                    JeffEntity.createAttributes().m_22265_());
            event.put(ModEntities.SYMBIOTE.get(),
                    SymbioteEntity.createAttributes().m_22265_());
        }
    }

    /**
     * Because of value = Dist.CLIENT, this class, with its renderer and Minecraft references, is
     * only subscribed on the client.
     */
    @Mod.EventBusSubscriber(modid = JeffMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void registerParticles(RegisterParticleProvidersEvent event) {
            // All eight particle types share JeffParticle.Provider and differ only in the sprite
            // set that registerSpriteSet passes to each provider instance.
            event.registerSpriteSet(ModParticles.FLOWER_PETAL_1.get(), JeffParticle.Provider::new);
            event.registerSpriteSet(ModParticles.FLOWER_PETAL_2.get(), JeffParticle.Provider::new);
            event.registerSpriteSet(ModParticles.FLOWER_PETAL_3.get(), JeffParticle.Provider::new);
            event.registerSpriteSet(ModParticles.SYMBIOTE_GOO_BLACK.get(), JeffParticle.Provider::new);
            event.registerSpriteSet(ModParticles.SYMBIOTE_GOO_WHITE.get(), JeffParticle.Provider::new);
            event.registerSpriteSet(ModParticles.WETSAND_CHUNK.get(), JeffParticle.Provider::new);
            event.registerSpriteSet(ModParticles.WETSAND_DROP.get(), JeffParticle.Provider::new);
            event.registerSpriteSet(ModParticles.WATER_SPLASH.get(), JeffParticle.Provider::new);
        }

        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ModEntities.JEFF.get(), JeffRenderer::new);
            event.registerEntityRenderer(ModEntities.AQUA_BURST.get(), AquaBurstRenderer::new);
            event.registerEntityRenderer(ModEntities.SYMBIOTE.get(), SymbioteRenderer::new);
            // The spit projectile uses the vanilla ThrownItemRenderer instead of a mod renderer;
            // the lambda does the same job as a constructor reference.
            event.registerEntityRenderer(ModEntities.SYMBIOTE_SPIT.get(),
                    (context) -> new ThrownItemRenderer<>(context));
            event.registerEntityRenderer(ModEntities.HEALING_BUBBLE.get(), HealingBubbleRenderer::new);
            event.registerEntityRenderer(ModEntities.AXLEY.get(), AxleyRenderer::new);
            event.registerEntityRenderer(ModEntities.WATER_SPIRAL.get(), WaterSpiralRenderer::new);
            event.registerEntityRenderer(ModEntities.WATER_SPLASH.get(), WaterSplashRenderer::new);
        }

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            LOGGER.info("HELLO FROM CLIENT SETUP");
            LOGGER.info("MINECRAFT NAME >> {}", Minecraft.m_91087_().m_91094_().m_92546_());
        }
    }
}
