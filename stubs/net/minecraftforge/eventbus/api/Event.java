// Stand-in for Forge 47 net.minecraftforge.eventbus.api.Event: plain replacement so the mod runs off-game; not Forge's code.
package net.minecraftforge.eventbus.api;

public class Event {
}
