/*
 * Mogrifies mobs and item frames as they enter a server level. When a mob's spawn is finalized, a
 * changed type cancels the spawn and spawns the result type in its place. Otherwise each equipment
 * slot is filled from a configured inventory or mogrified in place. A skeleton's main-hand stack
 * is parked in skeletonHand under its UUID during that step, then set back on the skeleton when it
 * joins the level, so the join handler only restores what the finalize handler stored for that
 * same entity. Item frames joining the level have their item mogrified.
 */
package zed.d0c.genmogrify.events;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import zed.d0c.genmogrify.GenMogrify;
import zed.d0c.genmogrify.mogrifications.GenMogData;
import zed.d0c.genmogrify.mogrifications.MogrificationMap;
import zed.d0c.genmogrify.mogrifications.entity_mogs.EntityGenMogResult;
import zed.d0c.genmogrify.mogrifications.entity_mogs.EntityMogrification;

@Mod.EventBusSubscriber(modid = GenMogrify.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GM_EntityEvents
{
        private static final int MAX_SKELETON_HANDS = 100;
        /**
         * Holds at most MAX_SKELETON_HANDS entries: the LinkedHashMap keeps insertion order, and
         * removeEldestEntry drops the oldest pending stack once a put brings the size to 101, so
         * stacks for skeletons that never join are eventually evicted.
         */
        static final Map<UUID, ItemStack> skeletonHand = new LinkedHashMap<>()
        {
                @Override
                protected boolean removeEldestEntry(Map.Entry<UUID, ItemStack> entry)
                {
                        return this.size() > MAX_SKELETON_HANDS;
                }
        };

        @SubscribeEvent
        public static void entityJoinedLevel(EntityJoinLevelEvent event)
        {
                // Entities loaded from disk are skipped; only newly created ones are mogrified or
                // given a parked hand item.
                if(event.loadedFromDisk())
                {
                        return;
                }

                if(event.getLevel() instanceof ServerLevel serverLevel)
                {
                        if(event.getEntity() instanceof ItemFrame itemFrame)
                        {
                                processItemFrame(serverLevel, itemFrame);
                        }

                        if(event.getEntity() instanceof AbstractSkeleton abstractSkeleton && skeletonHand.containsKey(abstractSkeleton.m_20148_()))
                        {
                                // remove both fetches and clears the entry, so a stack is restored
                                // at most once per UUID, and it is set before m_32164_ is called
                                // on the skeleton.
                                abstractSkeleton.m_8061_(EquipmentSlot.MAINHAND, skeletonHand.remove(abstractSkeleton.m_20148_()));
                                abstractSkeleton.m_32164_();
                        }
                }
        }

        @SubscribeEvent
        public static void finalizeSpawnEvent(MobSpawnEvent.FinalizeSpawn event)
        {
                ServerLevel serverLevel = event.getLevel().m_6018_();
                Mob mob = event.getEntity();
                EntityType<?> entityType = mob.m_6095_();

                GenMogData genMogData = GenMogData.getInstance(serverLevel);
                EntityMogrification.Inventory inventory = null;

                if(genMogData.hasMogrification(entityType))
                {
                        EntityGenMogResult genMogResult = genMogData.getMogResultEntityType(entityType);
                        EntityType<?> newEntityType = genMogResult.getOutput(entityType);
                        // A changed type replaces the mob outright, and equipment is skipped
                        // because the original never spawns. If getOutput gives null, the types
                        // still differ, the spawn is cancelled and replaceEntity spawns nothing,
                        // so no mob appears.
                        if(entityType != newEntityType)
                        {
                                event.setSpawnCancelled(true);
                                replaceEntity(serverLevel, mob.m_20183_(), newEntityType, mob.getSpawnType());
                                return;
                        }

                        // Same type: the result's inventory, possibly null, drives the per-slot
                        // equipment below.
                        inventory = genMogResult.getInventory();
                }

                processMobEquipment(genMogData, mob, inventory);
        }

        private static void replaceEntity(ServerLevel serverLevel, BlockPos blockPos, EntityType<?> entityType, MobSpawnType mobSpawnType)
        {
                if(entityType != null)
                {
                        entityType.m_262496_(serverLevel, blockPos, mobSpawnType);
                }
        }

        private static void processItemFrame(ServerLevel serverLevel, ItemFrame itemFrame)
        {
                GenMogData.getInstance(serverLevel).processItemStack(itemFrame.m_31822_(), replacementStack -> itemFrame.m_31789_(replacementStack, false));
        }

        private static void processMobEquipment(GenMogData genMogData, Mob mob, EntityMogrification.Inventory inventory)
        {
                for(EquipmentSlot equipmentSlot : EquipmentSlot.values())
                {
                        // A slot listed in the inventory is overwritten with a random entry picked
                        // with the mob's own random source, whatever it held before; any other
                        // slot keeps its stack unless that stack has a mogrification.
                        if(inventory != null && inventory.containsKey(equipmentSlot))
                        {
                                mob.m_8061_(equipmentSlot, MogrificationMap.getRandomEntry(inventory.get(equipmentSlot), mob.m_217043_()).getOutput(ItemStack.f_41583_));
                        }
                        else
                        {
                                genMogData.processItemStack(mob.m_6844_(equipmentSlot), replacementStack -> mob.m_8061_(equipmentSlot, replacementStack));
                        }
                }

                //Hold the skeleton's main hand item by UUID so it can be restored when the skeleton joins the level
                if(mob instanceof AbstractSkeleton)
                {
                        ItemStack mainHandItem = mob.m_21205_();

                        // The main hand is read after the slot loop, so the parked stack is
                        // already mogrified. An empty hand parks the mogrified result of a fresh
                        // Items.f_42411_ stack, or nothing when that item has no mogrification.
                        if(mainHandItem.m_41619_())
                        {
                                genMogData.processItemStack(new ItemStack(Items.f_42411_), replacementStack -> skeletonHand.put(mob.m_20148_(), replacementStack));
                        }
                        else
                        {
                                skeletonHand.put(mob.m_20148_(), mainHandItem);
                        }
                }
        }
}
