// Velocity API stand-in
package com.velocitypowered.api.command;

import com.mojang.brigadier.tree.LiteralCommandNode;

/**
 * Unlike Velocity's class, this record exposes node() rather than getNode().
 */
public record BrigadierCommand(LiteralCommandNode<CommandSource> node) {
}
