// Stand-in for Minecraft's EntityArgument: an argument naming an online player.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument {
    // player: one word, a name
    public static StringArgumentType m_91466_() {
        // Reads only a bare name here; Minecraft's player argument also accepts selectors such as
        // @p.
        return StringArgumentType.word();
    }

    // getPlayer
    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().onlinePlayers().get(context.getArgument(name));
        if (player == null) {
            throw new CommandSyntaxException("No player was found");
        }
        return player;
    }
}
