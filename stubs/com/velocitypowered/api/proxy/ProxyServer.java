// Velocity API stand-in
package com.velocitypowered.api.proxy;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.velocitypowered.api.command.*;
import com.velocitypowered.api.proxy.messages.ChannelIdentifier;
import java.util.*;
import net.kyori.adventure.text.Component;

public class ProxyServer {
	private final LiteralCommandNode<CommandSource> commands = new LiteralCommandNode<>("", null, null, new HashMap<>());
	private final Set<String> plugins;

	public ProxyServer(String... plugins) {
		this.plugins = Set.of(plugins);
	}

	public ProxyServer getPluginManager() {
		return this;
	}

	public ProxyServer getChannelRegistrar() {
		return this;
	}

	public ProxyServer getCommandManager() {
		return this;
	}

	/**
	 * Yields the id if it was passed to the constructor, while Velocity gives the plugin's
	 * container.
	 */
	public Optional<String> getPlugin(String id) {
		return Optional.of(id).filter(plugins::contains);
	}

	/**
	 * Empty here, while Velocity registers the channel.
	 */
	public void register(ChannelIdentifier channel) {
	}

	public void register(BrigadierCommand command) {
		commands.then(command.node());
	}

	public void execute(CommandSource source, String line) {
		LiteralCommandNode<CommandSource> node = commands;
		for (String word : line.split(" ")) {
			node = node.children().get(word);
			if (node == null || !node.requirement().test(source)) {
				source.sendMessage(Component.text("Unknown or incomplete command"));
				return;
			}
		}
		node.command().run(new Command.Context<>(source));
	}
}
