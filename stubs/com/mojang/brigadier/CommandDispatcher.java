// Stand-in for brigadier's CommandDispatcher: runs typed lines through the command tree.
package com.mojang.brigadier;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S>> roots = new ArrayList<>();

    public void register(ArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source, new HashMap<>());
        ArgumentBuilder<S> node = follow(input, context, null);
        if (node == null || node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return node.command.run(context);
    }

    // What Tab offers for a partly typed line.
    public List<String> getCompletions(String input, S source) {
        List<String> offers = new ArrayList<>();
        follow(input, new CommandContext<>(source, new HashMap<>()), offers);
        return offers;
    }

    // Follows the line from the root, one node a word, past nodes that refuse the source: the last node
    // matched, or null when the line goes astray. Given offers, it lists what Tab offers at the line's end.
    private ArgumentBuilder<S> follow(String input, CommandContext<S> context, List<String> offers) {
        List<ArgumentBuilder<S>> nodes = roots;
        for (int start = 0, end; ; start = end + 1) {
            ArgumentBuilder<S> next = null;
            end = start;
            for (ArgumentBuilder<S> node : nodes) {
                if (!node.requirement.test(context.getSource())) {
                    continue;
                }
                end = (node.type == null ? StringArgumentType.word() : node.type).read(input, start);
                String text = input.substring(start, end);
                if (offers != null && end == input.length()) {
                    if (node.type == null && node.name.startsWith(text)) {
                        offers.add(node.name);
                    } else if (node.suggestions != null) {
                        offers.addAll(node.suggestions.getSuggestions(context, new SuggestionsBuilder(text, new ArrayList<>())).join());
                    }
                } else if (node.type == null ? node.name.equals(text) : !text.isEmpty()) {
                    context.arguments().put(node.name, text);
                    next = node;
                    break;
                }
            }
            if (next == null || end == input.length()) {
                return next;
            }
            nodes = next.children;
        }
    }
}
