// Stand-in for brigadier com.mojang.brigadier.context.CommandContext: plain replacement so the mod runs off-game; not brigadier's code.
package com.mojang.brigadier.context;

public class CommandContext<S> {
    private final S source;

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }
}
