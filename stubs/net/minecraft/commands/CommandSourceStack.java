// Stand-in for Minecraft's CommandSourceStack: who runs a command, told what, with whom online.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

public record CommandSourceStack(int permissionLevel, Consumer<Component> output, Map<String, ServerPlayer> onlinePlayers) {

    // hasPermission
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    // sendFailure
    public void m_81352_(Component message) {
        output.accept(message);
    }

    // sendSuccess
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        output.accept(message.get());
    }
}
