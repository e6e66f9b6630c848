/*
 * Assembles the genmogrify command tree and holds the tables the subcommands share. The root runs
 * Command_None's command on its own and has help, example and reload as children. register needs
 * the dispatcher from the command-registration event, as ForgeSetup passes it. The permission map
 * drives the example and reload guards, the help listing and the topic suggestions.
 */
package zed.d0c.genmogrify.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public class ModCommands
{
    /**
     * Each guarded subcommand reads its own entry here, and help lists and suggests these keys, so
     * a new subcommand needs an entry to be guarded, listed and suggested.
     */
    public static final Map<String, Integer> MOD_COMMAND_PERMISSIONS                 = Map.of("example", 3, "reload", 3);

    public static final String               COLOR_CODE_RESET                        = "§r";
    /**
     * Help looks up a code for each level above 0, so every such level used in the permission map
     * needs an entry here.
     */
    public static final Map<Integer, String> COLOR_CODE_FOR_PERMISSION_LEVEL = Map.of(0, "§a", 3, "§c");

    public static void register(final CommandDispatcher<CommandSourceStack> dispatcher)
    {
        final LiteralArgumentBuilder<CommandSourceStack> literalArgumentBuilder = Commands.m_82127_("genmogrify")
                                                                                          .executes(Command_None.register(
                                                                                                  dispatcher).getCommand())
                                                                                          .then(Command_Help_Topic.register(
                                                                                                  dispatcher))
                                                                                          .then(Command_Example.register(
                                                                                                  dispatcher))
                                                                                          .then(Command_Reload.register(
                                                                                                  dispatcher));

        dispatcher.register(literalArgumentBuilder);
    }

}
