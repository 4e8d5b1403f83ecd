// Brigadier replacement: one node of the command tree, a literal word or an argument, built by chained calls.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ArgumentBuilder<S> {
    private final String name;
    private final IntegerArgumentType type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    public ArgumentBuilder(String name, IntegerArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public Command<S> getCommand() {
        return command;
    }

    // A child that the source may not use is absent.
    public ArgumentBuilder<S> child(String word, CommandContext<S> context) throws CommandSyntaxException {
        for (ArgumentBuilder<S> child : children) {
            // The first permitted child in added order wins, and an argument matches any word;
            // Brigadier prefers a matching literal and tries sibling arguments when one fails to
            // parse.
            if (child.requirement.test(context.getSource()) && (child.type != null || child.name.equals(word))) {
                if (child.type != null) {
                    context.putArgument(child.name, child.type.parse(word));
                }
                return child;
            }
        }
        throw new CommandSyntaxException("Unknown command or argument: " + word);
    }
}
