// Stand-in for Minecraft 1.20.1 net.minecraft.client.multiplayer.ClientLevel: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

/** The client view of a level: client-side flag set, the same entities and blocks as the server level it mirrors. */
public class ClientLevel extends Level {
    public ClientLevel(Level server) {
        super(true, server.m_46472_(), server);
    }

    @Override
    public void m_7106_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        super.m_7106_(options, x, y, z, xd, yd, zd);
        Minecraft.m_91087_().f_91061_.createParticle(options, this, x, y, z, xd, yd, zd);
    }
}
