/*
 * Mogrifies the item entities a dying living entity drops. Each drop's stack is checked against
 * the data for the entity's dimension, and when it has a mogrification the result is set as that
 * item entity's new stack; drops without one are left unchanged.
 */
package zed.d0c.genmogrify.events;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import zed.d0c.genmogrify.GenMogrify;
import zed.d0c.genmogrify.mogrifications.GenMogData;

//Items that mobs drop on death outside of their death loot table.
@Mod.EventBusSubscriber(modid = GenMogrify.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GM_LivingDropsEvent
{
        @SubscribeEvent
        public static void livingDropsLoot(LivingDropsEvent event)
        {
                ServerLevel serverLevel = (ServerLevel) event.getEntity().m_9236_();
                GenMogData genMogData = GenMogData.getInstance(serverLevel);

                event.getDrops().forEach(itemEntity -> genMogData.processItemStack(itemEntity.m_32055_(), itemEntity::m_32045_));
        }
}
