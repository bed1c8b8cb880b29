// Stand-in for GeckoLib 4 software.bernie.geckolib.animatable.GeoEntity: plain replacement so the mod runs off-game; not GeckoLib's code.
package software.bernie.geckolib.animatable;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoEntity extends GeoAnimatable {
    /** Client and server share the entity here, so the trigger reaches the entity's controllers directly (GeckoLib sends it to the tracking clients). */
    default void triggerAnim(@Nullable String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(((Entity) this).m_19879_()).tryTriggerAnimation(controllerName, animName);
    }
}
