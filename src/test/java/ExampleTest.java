/*
 * Runs scripted sessions through the Example harness and checks the printed transcript. run serves
 * the given lists, one per request, from a local HTTP server named in the anticheat.modlist
 * property, and captures System.out around Example.run. The tests cover SMP gating, Bedrock
 * players with and without floodgate, and the admin commands.
 */
import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.velocitypowered.api.proxy.ProxyServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.*;
import org.junit.Test;

public class ExampleTest {
	static final String A = "0cc175b9c0f1b6a831c399e269772661\n", B = "92eb5ffee6ae2fec3ad71c777531578f\n";

	static String run(ProxyServer proxy, String script, String... lists) throws Exception {
		// Lists are handed out in request order, and a request beyond the last one makes next()
		// throw inside the handler.
		Iterator<String> served = List.of(lists).iterator();
		// Port 0 lets the system pick a free port, which is read back when the property is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(served.next().getBytes());
			exchange.close();
		});
		server.start();
		System.setProperty("anticheat.modlist", "http://127.0.0.1:" + server.getAddress().getPort());
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		Example.run(proxy, Path.of("src/test/game"), new Scanner(script));
		System.setOut(console);
		server.stop(0);
		return out.toString();
	}

	static String denied(String name) {
		return name + ": (red) Please install the anticheat mod on your client and make sure you only have allowed mods enabled\n"
				+ name + " was denied SMP\n";
	}

	@Test
	public void smpTakesJavaPlayersWithOnlyAllowedJarsAndBedrockPlayers() throws Exception {
		// Alice joins without a third word, so her jars are sent and she gets in. Carl is Bedrock
		// and floodgate is present, so he gets in. Alice rejoins as vanilla, sends nothing and is
		// denied SMP, while lobby is not gated.
		assertEquals("console: Anticheat version 1.0.0\nalice is on SMP\ncarl is on SMP\n" + denied("alice") + "alice is on lobby\n",
				run(new ProxyServer("floodgate"), "anticheat\njoin alice\nconnect alice SMP\njoin carl bedrock\nconnect carl SMP\n"
						+ "quit alice\njoin alice vanilla\nconnect alice SMP\nconnect alice lobby\n", A + B));
	}

	@Test
	public void withoutFloodgateBedrockPlayersAreGated() throws Exception {
		assertEquals(denied("carl"), run(new ProxyServer(), "join carl bedrock\nconnect carl SMP\n", A));
	}

	@Test
	public void adminCommandsTurnTheGateAndReloadTheList() throws Exception {
		// Bob lacks permission, and with the gate off he passes. List A alone denies alice until
		// the reload serves A+B.
		assertEquals("bob: Unknown or incomplete command\nconsole: Anticheat is now disabled\nbob is on SMP\n"
				+ "console: Anticheat is now enabled\n" + denied("bob") + denied("alice")
				+ "console: (green) Hashes refreshed successfully\nalice is on SMP\n",
				run(new ProxyServer("floodgate"), "join bob vanilla\nrun bob anticheat disable\nanticheat disable\n"
						+ "connect bob SMP\nanticheat enable\nconnect bob SMP\njoin alice\nconnect alice SMP\n"
						+ "anticheat reload\nquit alice\njoin alice\nconnect alice SMP\n", A, A + B));
	}
}
