// Velocity API stand-in: a server, also its own info
package com.velocitypowered.api.proxy.server;

public record RegisteredServer(String getName) {
	public RegisteredServer getServerInfo() {
		return this;
	}
}
