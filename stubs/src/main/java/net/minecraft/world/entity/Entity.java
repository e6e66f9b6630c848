// Stand-in for Minecraft's Entity: a thing in a level with a type, a UUID and a block position.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.Level;

import java.util.UUID;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private BlockPos position = new BlockPos(0, 0, 0);

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public BlockPos m_20183_() {
        return position;
    }

    public void setPos(BlockPos position) {
        this.position = position;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    @Override
    public String toString() {
        // Gives only the type's registry id, while Minecraft's Entity prints its class, name,
        // level and coordinates.
        return String.valueOf(BuiltInRegistries.f_256780_.getKey(type));
    }
}
