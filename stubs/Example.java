// Example: plays the hosts, the proxy and the Fabric client
import com.velocitypowered.api.event.connection.*;
import com.velocitypowered.api.event.player.ServerPreConnectEvent;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.proxy.*;
import com.velocitypowered.api.proxy.messages.MinecraftChannelIdentifier;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import io.netty.buffer.ByteBufUtil;
import java.nio.file.Path;
import java.util.*;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2678;
import org.slf4j.helpers.NOPLogger;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import tk.fenvivel.anticheat.fabric.ClientAC;
import tk.fenvivel.anticheat.fabric.mixin.ClientLoginNetworkHandlerMixin;
import tk.fenvivel.anticheat.velocity.ServerAC;

public class Example {
	public static void main(String[] args) throws Exception {
		run(new ProxyServer("floodgate"), Path.of(args.length > 0 ? args[0] : ""), new Scanner(System.in));
	}

	static void run(ProxyServer proxy, Path gameDir, Scanner in) throws Exception {
		ServerAC plugin = new ServerAC(NOPLogger.NOP_LOGGER, proxy, Path.of("anticheat"));
		plugin.onProxyInitialization(new ProxyInitializeEvent());
		FabricLoader.instance = new FabricLoader(gameDir);
		new ClientAC().onInitializeClient();
		var onGameJoin = ClientLoginNetworkHandlerMixin.class.getDeclaredMethod("sendPacked", class_2678.class, CallbackInfo.class);
		onGameJoin.setAccessible(true);
		Player console = new Player("console", null) {
			public boolean hasPermission(String permission) {
				return true;
			}
		};
		var players = new HashMap<String, Player>();
		while (in.hasNextLine()) {
			String line = in.nextLine();
			String[] words = line.split(" ", 3);
			switch (words[0]) {
				case "join" -> {
					Player joined = new Player(words[1], new UUID(line.endsWith(" bedrock") ? 0 : 1, 1));
					players.put(words[1], joined);
					ClientPlayNetworking.connection = (id, buf) -> plugin.onPluginMessage(new PluginMessageEvent(joined, MinecraftChannelIdentifier.create(id.namespace(), id.path()), ByteBufUtil.getBytes(buf)));
					if (words.length == 2)
						onGameJoin.invoke(new ClientLoginNetworkHandlerMixin(), new class_2678(), new CallbackInfo("onGameJoin", false));
				}
				case "connect" -> {
					ServerPreConnectEvent event = new ServerPreConnectEvent(players.get(words[1]), new RegisteredServer(words[2]));
					plugin.onSMPPreJoin(event);
					System.out.println(words[1] + (event.getResult().isAllowed() ? " is on " : " was denied ") + words[2]);
				}
				case "quit" -> plugin.onDisconnect(new DisconnectEvent(players.remove(words[1])));
				case "run" -> proxy.execute(players.get(words[1]), words[2]);
				default -> proxy.execute(console, line);
			}
		}
	}
}
