// Stand-in for Minecraft's EntityType: creates entities of one type and spawns them as the game does.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;

import java.util.function.Consumer;

public class EntityType<T extends Entity> {
    public static final EntityType<ItemFrame> ITEM_FRAME = register("item_frame", ItemFrame::new);
    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new);

    static {
        register("zombie", Mob::new);
        register("husk", Mob::new);
        register("skeleton", AbstractSkeleton::new);
        register("stray", AbstractSkeleton::new);
    }

    private final EntityFactory<T> factory;

    private EntityType(EntityFactory<T> factory) {
        this.factory = factory;
    }

    private static <T extends Entity> EntityType<T> register(String id, EntityFactory<T> factory) {
        return BuiltInRegistries.f_256780_.register(id, new EntityType<>(factory));
    }

    public static void bootstrap() {
    }

    public T create(Level level) {
        return factory.create(this, level);
    }

    public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType spawnType) {
        return spawn(level, pos, spawnType, entity -> {});
    }

    /**
     * preset runs on the new entity before the spawn is finalized, as a command's NBT would. A mob
     * gets FinalizeSpawn; unless cancelled it takes its own equipment, then joins the level.
     * Returns null when the spawn was cancelled.
     */
    public T spawn(ServerLevel level, BlockPos pos, MobSpawnType spawnType, Consumer<T> preset) {
        T entity = create(level);
        entity.setPos(pos);
        preset.accept(entity);
        if (entity instanceof Mob mob) {
            mob.setSpawnType(spawnType);
            MobSpawnEvent.FinalizeSpawn event = new MobSpawnEvent.FinalizeSpawn(mob, level);
            MinecraftForge.EVENT_BUS.post(event);
            if (event.isSpawnCancelled()) {
                return null;
            }
            mob.populateDefaultEquipmentSlots();
        }
        level.addFreshEntity(entity);
        return entity;
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
