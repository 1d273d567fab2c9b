// Velocity API stand-in
package com.velocitypowered.api.proxy.server;

public record RegisteredServer(String getName) {
	/**
	 * Velocity returns a separate ServerInfo; this stub returns the same record.
	 */
	public RegisteredServer getServerInfo() {
		return this;
	}
}
