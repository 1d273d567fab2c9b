/*
 * When the client starts, hashes each .jar in the game directory's mods folder with MD5 and
 * appends the lowercase hex digests to a shared static list, next to a channel identifier. Any
 * listing, reading or hashing failure aborts start-up as an unchecked exception.
 */
package tk.fenvivel.anticheat.fabric;

import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

public class ClientAC implements ClientModInitializer {

    public static final class_2960 ANTICHEAT_CHANNEL = new class_2960("fabric", "anticheat");
    /**
     * Never cleared, so a second initialisation appends the same digests again.
     */
    public static final List<String> HASHES = new ArrayList<>();

    @Override
    public void onInitializeClient() {
        try (DirectoryStream<Path> mods = Files.newDirectoryStream(FabricLoader.getInstance().getGameDir().resolve("mods"), "*.jar")) {
            for (Path mod : mods)
                HASHES.add(HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(Files.readAllBytes(mod))));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
