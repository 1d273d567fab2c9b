// Velocity API stand-in
package com.velocitypowered.api.event.connection;

import com.google.common.io.*;
import com.velocitypowered.api.proxy.messages.ChannelIdentifier;

/**
 * Unlike Velocity, this event has no target and no forward result, and its bytes are read through
 * data() rather than getData().
 */
public record PluginMessageEvent(Object getSource, ChannelIdentifier getIdentifier, byte[] data) {
	public ByteArrayDataInput dataAsDataStream() {
		return ByteStreams.newDataInput(data);
	}
}
