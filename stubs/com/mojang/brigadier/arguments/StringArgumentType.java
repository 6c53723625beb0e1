// Stand-in for brigadier's StringArgumentType: a word, or the rest of the line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType {
    private final boolean greedy;

    private StringArgumentType(boolean greedy) {
        this.greedy = greedy;
    }

    public static StringArgumentType word() {
        return new StringArgumentType(false);
    }

    public static StringArgumentType greedyString() {
        return new StringArgumentType(true);
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name);
    }

    // Where the argument starting at start ends.
    public int read(String input, int start) {
        int space = input.indexOf(' ', start);
        return greedy || space < 0 ? input.length() : space;
    }
}
