// Stand-in for Minecraft 1.20.1 net.minecraft.world.food.FoodProperties: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.food;

public class FoodProperties {
    public static class Builder {
        public Builder m_38760_(int nutrition) { return this; }

        public Builder m_38758_(float saturationModifier) { return this; }

        public FoodProperties m_38767_() { return new FoodProperties(); }
    }
}
