/*
 * Wires the mod's command tree into the game by passing the dispatcher from each
 * command-registration event on the Forge bus to ModCommands.register.
 */
package zed.d0c.genmogrify;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import zed.d0c.genmogrify.commands.ModCommands;

@Mod.EventBusSubscriber(modid = GenMogrify.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ForgeSetup
{
    @SubscribeEvent public static void serverLoad(final RegisterCommandsEvent event)
    {
        ModCommands.register(event.getDispatcher());
    }
}
