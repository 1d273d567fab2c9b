// Fabric Loader stand-in
package net.fabricmc.loader.api;

import java.nio.file.Path;

public record FabricLoader(Path getGameDir) {
	public static FabricLoader instance;

	/**
	 * Null until instance is assigned, while Fabric returns the running loader.
	 */
	public static FabricLoader getInstance() {
		return instance;
	}
}
