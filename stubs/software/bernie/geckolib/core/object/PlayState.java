// Stand-in for GeckoLib 4 software.bernie.geckolib.core.object.PlayState: plain replacement so the mod runs off-game; not GeckoLib's code.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE,
    STOP
}
