// Stand-in for brigadier's CommandContext: a command's source and arguments.
package com.mojang.brigadier.context;

import java.util.Map;

public record CommandContext<S>(S getSource, Map<String, String> arguments) {

    public String getArgument(String name) {
        return arguments.get(name);
    }
}
