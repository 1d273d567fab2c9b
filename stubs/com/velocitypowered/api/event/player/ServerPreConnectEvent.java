// Velocity API stand-in
package com.velocitypowered.api.event.player;

import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.server.RegisteredServer;

public class ServerPreConnectEvent {
	private final Player player;
	private final RegisteredServer originalServer;
	/**
	 * Starts allowed with no server, while Velocity starts allowed to originalServer.
	 */
	private ServerResult result = new ServerResult(true);

	public ServerPreConnectEvent(Player player, RegisteredServer originalServer) {
		this.player = player;
		this.originalServer = originalServer;
	}

	public Player getPlayer() {
		return player;
	}

	public RegisteredServer getOriginalServer() {
		return originalServer;
	}

	public ServerResult getResult() {
		return result;
	}

	public void setResult(ServerResult result) {
		this.result = result;
	}

	public record ServerResult(boolean isAllowed) {
		public static ServerResult denied() {
			return new ServerResult(false);
		}
	}
}
