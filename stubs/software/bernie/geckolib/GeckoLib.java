// Stand-in for GeckoLib 4 software.bernie.geckolib.GeckoLib: plain replacement so the mod runs off-game; not GeckoLib's code.
package software.bernie.geckolib;

public class GeckoLib {
    private static boolean initialized;

    public static void initialize() { initialized = true; }

    public static boolean isInitialized() { return initialized; }
}
