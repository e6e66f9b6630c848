// Stand-in for Brigadier's CommandDispatcher: parses a line through the registered nodes, honours
// requires(), runs the command found and offers suggestions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> root = new ArrayList<>();

    /**
     * Registering the same literal again replaces the earlier node and its children in this stub,
     * and the builder is returned; Brigadier merges into the existing node and returns the built
     * node.
     */
    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        root.removeIf(node -> node instanceof LiteralArgumentBuilder<?> literal
                && literal.getLiteral().equals(command.getLiteral()));
        root.add(command);
        return command;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        Command<S> command = find(root, new StringReader(input), context, source);
        if (command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return command.run(context);
    }

    private Command<S> find(List<ArgumentBuilder<S, ?>> nodes, StringReader reader, CommandContext<S> context, S source) {
        int start = reader.getCursor();
        // If a literal branch fails deeper down, this stub goes on to try the argument nodes; once
        // a literal matches, Brigadier considers only that literal.
        for (ArgumentBuilder<S, ?> node : literalsFirst(nodes)) {
            reader.setCursor(start);
            if (!node.getRequirement().test(source) || !node.parse(reader, context)) {
                continue;
            }
            if (!reader.canRead()) {
                if (node.getCommand() != null) {
                    return node.getCommand();
                }
                continue;
            }
            if (reader.peek() != ' ') {
                continue;
            }
            reader.skip();
            Command<S> command = find(node.getArguments(), reader, context, source);
            if (command != null) {
                return command;
            }
        }
        return null;
    }

    /** Completions for the last word of input, from the nodes that the words before it reach. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        int start = input.lastIndexOf(' ') + 1;
        CommandContext<S> context = new CommandContext<>(source);
        List<ArgumentBuilder<S, ?>> nodes = reach(root, new StringReader(input.substring(0, start)), context, source);
        SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
        for (ArgumentBuilder<S, ?> node : nodes) {
            if (!node.getRequirement().test(source)) {
                continue;
            }
            // Literals are matched case-sensitively here, while Brigadier compares them in lower
            // case.
            if (node instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().startsWith(builder.getRemaining())) {
                builder.suggest(literal.getLiteral());
            } else if (node instanceof RequiredArgumentBuilder<?, ?> argument && argument.getSuggestionsProvider() != null) {
                @SuppressWarnings("unchecked")
                SuggestionProvider<S> provider = (SuggestionProvider<S>) argument.getSuggestionsProvider();
                provider.getSuggestions(context, builder);
            }
        }
        return builder.buildFuture();
    }

    private List<ArgumentBuilder<S, ?>> reach(List<ArgumentBuilder<S, ?>> nodes, StringReader reader, CommandContext<S> context, S source) {
        if (!reader.canRead()) {
            return nodes;
        }
        int start = reader.getCursor();
        for (ArgumentBuilder<S, ?> node : literalsFirst(nodes)) {
            reader.setCursor(start);
            if (node.getRequirement().test(source) && node.parse(reader, context) && reader.canRead() && reader.peek() == ' ') {
                reader.skip();
                List<ArgumentBuilder<S, ?>> reached = reach(node.getArguments(), reader, context, source);
                if (!reached.isEmpty()) {
                    return reached;
                }
            }
        }
        return List.of();
    }

    private List<ArgumentBuilder<S, ?>> literalsFirst(List<ArgumentBuilder<S, ?>> nodes) {
        List<ArgumentBuilder<S, ?>> ordered = new ArrayList<>(nodes);
        ordered.sort(Comparator.comparing(node -> !(node instanceof LiteralArgumentBuilder)));
        return ordered;
    }
}
