// Fabric API stand-in
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;

public class PacketByteBufs {
	/**
	 * Returns a plain ByteBuf copy, where Fabric wraps it in a PacketByteBuf.
	 */
	public static ByteBuf copy(ByteBuf buf) {
		return buf.copy();
	}
}
