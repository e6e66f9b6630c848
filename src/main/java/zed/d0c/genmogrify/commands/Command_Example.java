/*
 * Implements the example subcommand, which writes a default configuration file when nothing exists
 * at the path named by GenMogData.CONFIG_FILE_NAME. register builds the guarded node that
 * ModCommands attaches under the root, and run does the existence check, the copy and the
 * reporting.
 */
package zed.d0c.genmogrify.commands;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

import zed.d0c.genmogrify.mogrifications.GenMogData;

public class Command_Example implements Command<CommandSourceStack>
{
    private static final String                   COMMAND = "example";
    private static final Command_Example          CMD     = new Command_Example();

    public static ArgumentBuilder<CommandSourceStack, ?> register(
            final CommandDispatcher<CommandSourceStack> ignoredDispatcher
    )
    {
        // The requires predicate passes the level stored for example in MOD_COMMAND_PERMISSIONS
        // (3), so sources failing that check cannot use the node.
        return Commands.m_82127_(COMMAND).requires(cs -> cs.m_6761_(ModCommands.MOD_COMMAND_PERMISSIONS.get(COMMAND)))
                       .executes(CMD);
    }

    @Override
    public int run(final CommandContext<CommandSourceStack> context)
    {
        context.getSource().m_288197_(() -> Component.m_237110_("command.genmogrify.example", GenMogData.CONFIG_FILE_NAME),
                false);
        final Path path = Paths.get(GenMogData.CONFIG_FILE_NAME);

        // An existing file is never overwritten; the command reports and stops.
        if(Files.exists(path))
        {
            context.getSource().m_288197_(() -> Component.m_237115_("command.genmogrify.example.already_exists"),
                    false);
            return 0;
        }

        GenMogData.copyDefaultConfig(path);

        // Success is judged by checking for the file again after the copy, so a copy that leaves
        // no file ends in the unable_to_create message.
        if(Files.exists(path))
        {
            context.getSource().m_288197_(() -> Component.m_237115_("command.genmogrify.example.created"), false);
            return 0;
        }

        context.getSource().m_288197_(() -> Component.m_237115_("command.genmogrify.example.unable_to_create"),
                false);
        // Every branch returns 0, so the outcome shows only in the message, not in the command
        // result.
        return 0;
    }
}
