// Floodgate API stand-in
package org.geysermc.floodgate.api;

import java.util.UUID;

public class FloodgateApi {
	public static FloodgateApi getInstance() {
		return new FloodgateApi();
	}

	public boolean isFloodgatePlayer(UUID uuid) {
		return uuid.getMostSignificantBits() == 0;
	}

	/**
	 * Fixed here, while Floodgate reads it from its config.
	 */
	public String getPlayerPrefix() {
		return ".";
	}
}
