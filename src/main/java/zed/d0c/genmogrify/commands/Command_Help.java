/*
 * Implements the bare help command, which lists every name in MOD_COMMAND_PERMISSIONS in one
 * component. Elsewhere only its command object is used: Command_Help_Topic runs it when help is
 * given without a topic. As a result, the level-0 requirement set in register does not travel with
 * it.
 */
package zed.d0c.genmogrify.commands;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.stream.Collectors;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class Command_Help implements Command<CommandSourceStack>
{
    private static final Command_Help CMD = new Command_Help();

    public static ArgumentBuilder<CommandSourceStack, ?> register(
            final CommandDispatcher<CommandSourceStack> ignoredDispatcher
    )
    {
        return Commands.m_82127_("help").requires(cs -> cs.m_6761_(0)).executes(CMD);
    }

    @Override
    public int run(@NotNull final CommandContext<CommandSourceStack> context)
    {
        // Each entry becomes its name. When its level is above 0, the name is followed by that
        // level's color code, the asterisk text and the reset code. With example and reload both
        // at 3, each gets the level-3 code and the asterisk, joined by ", ", while level-0 entries
        // stay bare. Map.of gives no fixed iteration order, so the listed order is not guaranteed.
        // A level above 0 with no color entry would put the text null into the list. The joined
        // string fills the help key's argument, followed by a newline and the asterisk.permissions
        // component.
        context.getSource().m_288197_(() -> Component.m_237110_("command.genmogrify.help",
                                                                ModCommands.MOD_COMMAND_PERMISSIONS
                                                                        .entrySet().stream().map(entry -> entry.getKey()
                                                                                + (entry.getValue() > 0 ? ModCommands
                                                                                        .COLOR_CODE_FOR_PERMISSION_LEVEL
                                                                                        .get(entry.getValue())
                                                                                        + Component
                                                                                        .m_237115_(
                                                                                                "command.genmogrify" +
                                                                                                        ".asterisk")
                                                                                        .getString() + ModCommands.COLOR_CODE_RESET : ""))
                                                                        .collect(Collectors.joining(", ")))
                                             .m_130946_("\n")
                                             .m_7220_(Component.m_237115_("command.genmogrify.asterisk.permissions")),
                            false);
        return 0;
    }
}
