// Velocity API stand-in
package com.velocitypowered.api.proxy;

import com.velocitypowered.api.command.CommandSource;
import java.util.UUID;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

public class Player implements CommandSource {
	private final String username;
	private final UUID uniqueId;

	public Player(String username, UUID uniqueId) {
		this.username = username;
		this.uniqueId = uniqueId;
	}

	public String getUsername() {
		return username;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	/**
	 * Always false, unlike Velocity's permission check.
	 */
	public boolean hasPermission(String permission) {
		return false;
	}

	/**
	 * Prints to stdout instead of messaging the player.
	 */
	public void sendMessage(Component message) {
		System.out.println(username + ": " + (message.color() == null ? "" : "(" + message.color() + ") ") + PlainTextComponentSerializer.plainText().serialize(message));
	}
}
