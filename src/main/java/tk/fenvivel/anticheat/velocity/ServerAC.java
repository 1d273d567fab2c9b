/*
 * Velocity plugin that lets players onto the server named SMP only after their client has reported
 * mod hashes that are all on a downloaded allowed list. At proxy start it registers the channel
 * and the command and downloads the list. onPluginMessage then records each player whose report
 * passes, and onSMPPreJoin refuses SMP connections for players who are not recorded, unless the
 * gate is disabled or the player is a Floodgate player. onDisconnect forgets the player again. The
 * allowed set and the recorded usernames are the state these handlers share.
 */
package tk.fenvivel.anticheat.velocity;

import com.google.common.io.ByteArrayDataInput;
import com.google.inject.Inject;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.connection.DisconnectEvent;
import com.velocitypowered.api.event.connection.PluginMessageEvent;
import com.velocitypowered.api.event.player.ServerPreConnectEvent;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.plugin.Dependency;
import com.velocitypowered.api.plugin.Plugin;
import com.velocitypowered.api.plugin.annotation.DataDirectory;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.messages.ChannelIdentifier;
import com.velocitypowered.api.proxy.messages.MinecraftChannelIdentifier;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.slf4j.Logger;

import tk.fenvivel.anticheat.velocity.command.AnticheatCommand;
import tk.fenvivel.anticheat.velocity.floodgate.FloodgateApiHolder;

@Plugin(id = "anticheat", name = "Anticheat", version = "1.0.0", authors = { "ExampleDev" }, dependencies = {
		@Dependency(id = "floodgate", optional = true)
})
public final class ServerAC {

	private final Logger logger;
	private final ProxyServer proxy;
	private final Path dataDirectory;
	private final FloodgateApiHolder floodgateApi;
	// Usernames that sent a passing report during their current connection; the set is concurrent
	// because the event handlers add, check and remove entries independently.
	private final Set<String> legitPlayers = ConcurrentHashMap.newKeySet();

	private static final ChannelIdentifier ANTICHEAT_CHANNEL = MinecraftChannelIdentifier.create("fabric", "anticheat");
	// refreshHashes replaces this set whole instead of changing it, so volatile lets the message
	// handler see either the old or the new complete set. It starts empty, so any report with at
	// least one hash fails until the first download completes.
	private static volatile Set<String> hashes = Set.of();

	// Toggled by the enable and disable subcommands; it only switches the SMP gate, and reports
	// are still recorded while it is off.
	private boolean enabled = true;

	@Inject
	public ServerAC(Logger logger, ProxyServer proxy, @DataDirectory Path dataDirectory) {
		this.logger = logger;
		this.proxy = proxy;
		this.dataDirectory = dataDirectory;
		// FloodgateApiHolder is built only when the floodgate plugin is present, so FloodgateApi
		// is used only then; null means no player gets the Floodgate bypass.
		if (this.proxy.getPluginManager().getPlugin("floodgate").isPresent())
			this.floodgateApi = new FloodgateApiHolder();
		else
			this.floodgateApi = null;
	}

	public Logger getLogger() {
		return logger;
	}

	public ProxyServer getProxy() {
		return proxy;
	}

	public Path getDataDirectory() {
		return dataDirectory;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Subscribe
	public void onProxyInitialization(ProxyInitializeEvent event) {
		proxy.getChannelRegistrar().register(ANTICHEAT_CHANNEL);
		AnticheatCommand.register(this);
		// The download runs synchronously, so startup waits for it, and a failed request throws
		// out of this handler.
		refreshHashes();
	}

	@Subscribe
	public void onPluginMessage(PluginMessageEvent event) {
		if (!event.getIdentifier().equals(ANTICHEAT_CHANNEL))
			return;
		final ByteArrayDataInput input = event.dataAsDataStream();
		boolean notLegit = false;
		// Reading stops at the first unknown hash. A count of zero or less reads nothing and marks
		// the sender as legit.
		int count = input.readInt();
		// any mod hash outside the allowed list marks the client as not legit
		for (int i = 0; i < count; i++)
			if (!hashes.contains(input.readUTF())) {
				notLegit = true;
				break;
			}
		if (!notLegit)
			legitPlayers.add(((Player) event.getSource()).getUsername());
	}

	@Subscribe
	public void onSMPPreJoin(ServerPreConnectEvent event) {
		// This is an exact, case-sensitive match on the target server name; connections to other
		// servers are never checked.
		if (!event.getOriginalServer().getServerInfo().getName().equals("SMP") || !enabled)
			return;
		if (floodgateApi != null && floodgateApi.isFloodgatePlayer(event.getPlayer().getUniqueId()))
			return;
		if (!legitPlayers.contains(event.getPlayer().getUsername())) {
			event.setResult(ServerPreConnectEvent.ServerResult.denied());
			event.getPlayer().sendMessage(
					Component.text("Please install the anticheat mod on your client and make sure you only have allowed mods enabled", NamedTextColor.RED));
		}
	}

	@Subscribe
	public void onDisconnect(DisconnectEvent event) {
		// Clearing the entry means a reconnecting player must send a fresh report before joining
		// SMP again.
		legitPlayers.remove(event.getPlayer().getUsername());
	}

	// The list URL comes from the anticheat.modlist system property when it is set, otherwise from
	// the built-in default; join blocks the caller until the body is parsed.
	public void refreshHashes() {
		// each line starts with a 32-character hash of an allowed mod
		hashes = HttpClient.newHttpClient().sendAsync(HttpRequest.newBuilder()
						.uri(URI.create(System.getProperty("anticheat.modlist", "https://www.modlist.example/allowed-mods.txt"))).build(),
					HttpResponse.BodyHandlers.ofString())
				.thenApply(response -> {
					// A non-200 status fails the future, which join rethrows as a
					// CompletionException before the assignment, so the previous set stays in
					// place.
					if (response.statusCode() != 200)
						throw new IllegalStateException("HTTP " + response.statusCode());
					return response.body();
				})
				.thenApply(body -> Set.copyOf(Arrays.stream(body.split("\n"))
						.filter(s -> s.length() >= 32)
						.map(s -> s.substring(0, 32))
						.toList()))
				.join();
	}
}
