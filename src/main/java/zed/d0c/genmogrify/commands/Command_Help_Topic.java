/*
 * Builds the help node itself. With no argument it reuses Command_Help's command. With a topic it
 * shows that topic's help text and, for guarded commands, a permission note. Topics are suggested
 * from MOD_COMMAND_PERMISSIONS but not restricted to them.
 */
package zed.d0c.genmogrify.commands;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;

public class Command_Help_Topic implements Command<CommandSourceStack>
{
    private static final Command_Help_Topic CMD = new Command_Help_Topic();

    public static ArgumentBuilder<CommandSourceStack, ?> register(
            final CommandDispatcher<CommandSourceStack> dispatcher
    )
    {
        // StringArgumentType.string() accepts one word or a quoted phrase; the suggestions are
        // only hints, so any string reaches run.
        return Commands.m_82127_("help").executes(Command_Help.register(dispatcher).getCommand())
                       .then(Commands.m_82129_("topic", StringArgumentType.string())
                                     .suggests((ctx, builder) -> SharedSuggestionProvider.m_82970_(ModCommands
                                             .MOD_COMMAND_PERMISSIONS.keySet(), builder)).executes(CMD));
    }

    @Override
    public int run(final CommandContext<CommandSourceStack> context)
    {
        final String topic = context.getArgument("topic", String.class);
        // The key is built straight from the typed text, so reload gives
        // command.genmogrify.help.reload; no check is made here that such a key exists.
        context.getSource().m_288197_(() -> Component.m_237115_("command.genmogrify.help." + topic), false);

        // Unknown topics default to 0 and get no permission line; reload yields 3 and the key
        // command.genmogrify.permissions.3.
        final int permissionLevel = ModCommands.MOD_COMMAND_PERMISSIONS.getOrDefault(topic, 0);
        if(permissionLevel > 0)
            context.getSource()
                   .m_288197_(() -> Component.m_237115_("command.genmogrify.permissions." + permissionLevel),
                           false);

        return 0;
    }
}
