// Fabric API stand-in
package net.fabricmc.fabric.api.client.networking.v1;

import io.netty.buffer.ByteBuf;
import java.util.function.BiConsumer;
import net.minecraft.class_2960;

public class ClientPlayNetworking {
	public static BiConsumer<class_2960, ByteBuf> connection;

	/**
	 * Hands off to the callback, not to a server connection.
	 */
	public static void send(class_2960 channelName, ByteBuf buf) {
		connection.accept(channelName, buf);
	}
}
