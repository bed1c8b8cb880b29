// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.state.BlockBehaviour: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.SoundType;

public abstract class BlockBehaviour {
    protected final boolean hasCollision, canOcclude;
    protected final SoundType soundType;

    protected BlockBehaviour(Properties properties) {
        hasCollision = properties.hasCollision;
        canOcclude = properties.canOcclude;
        soundType = properties.soundType;
    }

    public static class Properties {
        boolean hasCollision = true, canOcclude = true;
        SoundType soundType = SoundType.f_56742_;

        public static Properties m_284310_() { return new Properties(); }

        public Properties m_60910_() {
            hasCollision = false;
            canOcclude = false;
            return this;
        }

        public Properties m_60918_(SoundType sound) {
            soundType = sound;
            return this;
        }

        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }

        /**
         * Both values are dropped in this stub, unlike Minecraft, which stores them as destroy
         * time and explosion resistance.
         */
        public Properties m_60913_(float destroyTime, float explosionResistance) { return this; }

        public Properties m_60999_() { return this; }
    }
}
