/*
 * Implements the reload subcommand, which has GenMogData reload its data and then reports with the
 * reload component.
 */
package zed.d0c.genmogrify.commands;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

import zed.d0c.genmogrify.mogrifications.GenMogData;

public class Command_Reload implements Command<CommandSourceStack>
{
    private static final String          COMMAND = "reload";
    private static final Command_Reload  CMD     = new Command_Reload();

    public static ArgumentBuilder<CommandSourceStack, ?> register(
            final CommandDispatcher<CommandSourceStack> ignoredDispatcher
    )
    {
        // Guarded by the level stored under reload in MOD_COMMAND_PERMISSIONS; that key must be
        // present, because the looked-up Integer is unboxed inside the predicate.
        return Commands.m_82127_(COMMAND)
                       .requires(cs -> cs.m_6761_(ModCommands.MOD_COMMAND_PERMISSIONS.get(COMMAND))).executes(CMD);
    }

    @Override
    public int run(final CommandContext<CommandSourceStack> context)
    {
        // The message follows the reload call unconditionally, and the result is 0 either way, so
        // run gives no sign of whether loading succeeded.
        GenMogData.reload();
        context.getSource().m_288197_(() -> Component.m_237115_("command.genmogrify.reload"), false);
        return 0;
    }
}
