/*
 * Registers the /anticheat Brigadier command with the proxy, with subcommands that act on the
 * ServerAC instance passed in. The bare command reports the version and has no permission check.
 * reload needs anticheat.reload and downloads the allowed hashes again, while enable and disable
 * need anticheat.admin and toggle the SMP gate.
 */
package tk.fenvivel.anticheat.velocity.command;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.velocitypowered.api.command.BrigadierCommand;
import com.velocitypowered.api.command.CommandSource;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import tk.fenvivel.anticheat.velocity.ServerAC;

@SuppressWarnings("UnstableApiUsage")
public final class AnticheatCommand {

    /**
     * The private constructor means the class only offers the static register method.
     */
    private AnticheatCommand() {}

    /**
     * Called once from ServerAC.onProxyInitialization; the whole node tree is built before the
     * command manager receives it.
     */
    public static void register(final ServerAC plugin) {
        final LiteralCommandNode<CommandSource> command = LiteralArgumentBuilder.<CommandSource>literal("anticheat")
                .executes(ctx -> {
                    ctx.getSource().sendMessage(Component.text("Anticheat version 1.0.0"));
                    // Returning 1 reports a single success to Brigadier, and every branch does the
                    // same.
                    return 1;
                })
                .then(
                        LiteralArgumentBuilder.<CommandSource>literal("reload")
                                .requires(source -> source.hasPermission("anticheat.reload"))
                                .executes(ctx -> {
                                    // Blocks until the download finishes; if it throws, the
                                    // success message below is never sent.
                                    plugin.refreshHashes();
                                    ctx.getSource().sendMessage(Component.text("Hashes refreshed successfully", NamedTextColor.GREEN));
                                    return 1;
                                })
                )
                .then(
                        LiteralArgumentBuilder.<CommandSource>literal("disable")
                                .requires(source -> source.hasPermission("anticheat.admin"))
                                .executes(ctx -> {
                                    // Only flips the flag that onSMPPreJoin reads; players already
                                    // on SMP are not affected.
                                    plugin.setEnabled(false);
                                    ctx.getSource().sendMessage(Component.text("Anticheat is now ").append(Component.text("disabled", NamedTextColor.RED)));
                                    return 1;
                                })
                )
                .then(
                        LiteralArgumentBuilder.<CommandSource>literal("enable")
                                .requires(source -> source.hasPermission("anticheat.admin"))
                                .executes(ctx -> {
                                    plugin.setEnabled(true);
                                    ctx.getSource().sendMessage(Component.text("Anticheat is now ").append(Component.text("enabled", NamedTextColor.GREEN)));
                                    return 1;
                                })
                )
                .build();

        plugin.getProxy().getCommandManager().register(new BrigadierCommand(command));
    }
}
