// Velocity API stand-in
package com.velocitypowered.api.proxy.messages;

public record MinecraftChannelIdentifier(String namespace, String name) implements ChannelIdentifier {
	/**
	 * Accepts any strings, while Velocity rejects an invalid namespace or name.
	 */
	public static MinecraftChannelIdentifier create(String namespace, String name) {
		return new MinecraftChannelIdentifier(namespace, name);
	}
}
