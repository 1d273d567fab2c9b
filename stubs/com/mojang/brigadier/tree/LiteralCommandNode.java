// Brigadier stand-in
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import java.util.Map;
import java.util.function.Predicate;

public record LiteralCommandNode<S>(String literal, Command<S> command, Predicate<S> requirement, Map<String, LiteralCommandNode<S>> children) {
	public LiteralCommandNode<S> then(LiteralCommandNode<S> child) {
		children.put(child.literal, child);
		return this;
	}

	/**
	 * Copies the node and shares its children, while Brigadier's builder changes itself instead.
	 */
	public LiteralCommandNode<S> requires(Predicate<S> requirement) {
		return new LiteralCommandNode<>(literal, command, requirement, children);
	}

	public LiteralCommandNode<S> executes(Command<S> command) {
		return new LiteralCommandNode<>(literal, command, requirement, children);
	}

	public LiteralCommandNode<S> build() {
		return this;
	}
}
