// Stand-in for Forge 47 net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent: plain replacement so the mod runs off-game; not Forge's code.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
