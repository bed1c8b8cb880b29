/*
 * Registers a client-only particle provider on the mod bus for each of the seven mod particle
 * types. Every type uses the same sprite-set factory, JeffParticle.Provider::new.
 */
package com.example.examplemod.client.particle;

import com.example.examplemod.particle.ModParticles;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModParticleProviders {

    @SubscribeEvent
    public static void registerParticles(RegisterParticleProvidersEvent event) {
        // All seven types share one provider constructor; a type added to ModParticles and spawned
        // on the client needs its own line here.
        event.registerSpriteSet(ModParticles.FLOWER_PETAL_1.get(),      JeffParticle.Provider::new);
        event.registerSpriteSet(ModParticles.FLOWER_PETAL_2.get(),      JeffParticle.Provider::new);
        event.registerSpriteSet(ModParticles.FLOWER_PETAL_3.get(),      JeffParticle.Provider::new);
        event.registerSpriteSet(ModParticles.SYMBIOTE_GOO_BLACK.get(),  JeffParticle.Provider::new);
        event.registerSpriteSet(ModParticles.SYMBIOTE_GOO_WHITE.get(),  JeffParticle.Provider::new);
        event.registerSpriteSet(ModParticles.WETSAND_CHUNK.get(),       JeffParticle.Provider::new);
        event.registerSpriteSet(ModParticles.WETSAND_DROP.get(),        JeffParticle.Provider::new);
    }
}
