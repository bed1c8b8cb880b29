// Stand-in for brigadier com.mojang.brigadier.exceptions.CommandSyntaxException: plain replacement so the mod runs off-game; not brigadier's code.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
