// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.control.MoveControl: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Turns the mob toward the wanted spot and sets its inputs so that travel moves it straight there (in three dimensions) at
 * speed modifier x movement speed blocks a tick, never past the spot; strafing sets the inputs as asked. Inputs last one tick.
 */
public class MoveControl {
    private final Mob mob;
    private double wantedX, wantedY, wantedZ, speedModifier;
    private boolean moving, strafing;
    private float strafeForwards, strafeRight;

    public MoveControl(Mob mob) { this.mob = mob; }

    public void m_6849_(double x, double y, double z, double speed) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        speedModifier = speed;
        moving = true;
        strafing = false;
    }

    public void m_24988_(float forwards, float right) {
        strafeForwards = forwards;
        strafeRight = right;
        speedModifier = 0.25;
        strafing = true;
        moving = false;
    }

    public void m_8126_() {
        float speed = (float) (speedModifier * mob.m_21133_(Attributes.f_22279_));
        mob.f_20900_ = mob.f_20901_ = mob.f_20902_ = 0;
        if (strafing) {
            mob.m_7910_(speed);
            mob.f_20902_ = strafeForwards;
            mob.f_20900_ = strafeRight;
        } else if (moving) {
            double dx = wantedX - mob.m_20185_(), dy = wantedY - mob.m_20186_(), dz = wantedZ - mob.m_20189_();
            double horizontal = Math.sqrt(dx * dx + dz * dz), dist = Math.sqrt(horizontal * horizontal + dy * dy);
            if (dist > 1.0E-4) {
                if (horizontal > 1.0E-4) {
                    float yaw = (float) (Math.atan2(dz, dx) * 180 / Math.PI) - 90.0F;
                    mob.m_146922_(yaw);
                    mob.f_20883_ = yaw;
                }
                mob.m_7910_((float) Math.min(speed, dist));
                mob.f_20902_ = (float) (horizontal / dist);
                mob.f_20901_ = (float) (dy / dist);
            }
        }
        strafing = moving = false;
    }
}
