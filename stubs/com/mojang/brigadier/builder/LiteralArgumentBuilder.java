// Brigadier stand-in
package com.mojang.brigadier.builder;

import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.HashMap;

public class LiteralArgumentBuilder {
	/**
	 * Brigadier returns a builder here, not a finished node.
	 */
	public static <S> LiteralCommandNode<S> literal(String literal) {
		return new LiteralCommandNode<>(literal, null, source -> true, new HashMap<>());
	}
}
