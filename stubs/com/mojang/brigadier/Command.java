// Brigadier stand-in
package com.mojang.brigadier;

public interface Command<S> {
	int run(Context<S> context);

	/**
	 * Brigadier's CommandContext also carries parsed arguments, while this record holds only the
	 * source.
	 */
	record Context<S>(S getSource) {
	}
}
