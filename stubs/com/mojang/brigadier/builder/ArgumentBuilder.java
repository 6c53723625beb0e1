// Stand-in for brigadier's argument builders: a node of the command tree, a literal or an argument.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

/**
 * One class serves for literal and argument nodes here, unlike brigadier, which splits them into
 * LiteralArgumentBuilder and RequiredArgumentBuilder.
 */
public class ArgumentBuilder<S> {
    public final String name;
    public final StringArgumentType type; // null for a literal
    public final List<ArgumentBuilder<S>> children = new ArrayList<>();
    public Predicate<S> requirement = source -> true;
    public Command<S> command;
    public SuggestionProvider<S> suggestions;

    public interface Command<S> {
        int run(CommandContext<S> context) throws CommandSyntaxException;
    }

    public interface SuggestionProvider<S> {
        CompletableFuture<List<String>> getSuggestions(CommandContext<S> context, SuggestionsBuilder builder);
    }

    public ArgumentBuilder(String name, StringArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public ArgumentBuilder<S> suggests(SuggestionProvider<S> suggestions) {
        this.suggestions = suggestions;
        return this;
    }
}
