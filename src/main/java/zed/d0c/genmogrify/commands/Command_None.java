/*
 * Supplies the command run when genmogrify is typed with no subcommand, showing the
 * command.genmogrify component.
 */
package zed.d0c.genmogrify.commands;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class Command_None implements Command<CommandSourceStack>
{
    private static final Command_None CMD = new Command_None();

    public static ArgumentBuilder<CommandSourceStack, ?> register(
            final CommandDispatcher<CommandSourceStack> ignoredDispatcher
    )
    {
        // ModCommands takes only the command object from this node as the root's executor, so the
        // empty literal and its level-0 requirement never enter the tree.
        return Commands.m_82127_("").requires(cs -> cs.m_6761_(0)).executes(CMD);
    }

    @Override
    public int run(final CommandContext<CommandSourceStack> context)
    {
        context.getSource().m_288197_(() -> Component.m_237115_("command.genmogrify"), false);
        return 0;
    }
}
