// Stand-in for GeckoLib 4 software.bernie.geckolib.core.animation.AnimationController: plain replacement so the mod runs off-game; not GeckoLib's code.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

/** Picks one animation per render through its state handler; a triggered animation plays instead (once, on the next render). */
public class AnimationController<T extends GeoAnimatable> {
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    private final String name;
    private final AnimationStateHandler<T> handler;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    @Nullable private RawAnimation currentAnimation, triggeredAnimation;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public String getName() { return name; }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    public boolean tryTriggerAnimation(String animName) {
        RawAnimation animation = triggerableAnimations.get(animName);
        if (animation != null) triggeredAnimation = animation;
        return animation != null;
    }

    public void setAnimation(RawAnimation animation) { currentAnimation = animation; }

    /** Nothing is played back over time here, so the speed changes nothing. */
    public void setAnimationSpeed(double speed) {}

    /** One render: the triggered animation if any, else what the state handler sets; null when stopped. */
    @Nullable
    public RawAnimation process(AnimationState<T> state) {
        if (triggeredAnimation != null) {
            currentAnimation = triggeredAnimation;
            triggeredAnimation = null;
            return currentAnimation;
        }
        state.controller = this;
        if (handler.handle(state) == PlayState.STOP) currentAnimation = null;
        return currentAnimation;
    }
}
