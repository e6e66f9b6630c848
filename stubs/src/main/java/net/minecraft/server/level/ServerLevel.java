// Stand-in for Minecraft's ServerLevel: a dimension on the server with its chunks and entities.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.level.ChunkEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final int minY;
    private final int maxY;
    private final Map<List<Integer>, ChunkAccess> chunks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public ServerLevel(ResourceKey<Level> dimension, int minY, int maxY) {
        super(dimension);
        this.minY = minY;
        this.maxY = maxY;
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    /**
     * A chunk not yet generated is laid out from the bottom with one layer a state and posted as
     * new; a chunk that exists is posted as loaded again, its layers ignored.
     */
    public ChunkAccess getChunk(int chunkX, int chunkZ, List<BlockState> layers) {
        ChunkAccess existing = chunks.get(List.of(chunkX, chunkZ));
        if (existing != null) {
            MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(this, existing, false));
            return existing;
        }
        ChunkAccess chunk = new ChunkAccess(chunkX, chunkZ, minY, maxY);
        for (int layer = 0; layer < layers.size() && minY + layer < maxY; layer++) {
            for (int z = 0; z < 16; z++) {
                for (int x = 0; x < 16; x++) {
                    chunk.m_6978_(new BlockPos(chunkX * 16 + x, minY + layer, chunkZ * 16 + z), layers.get(layer), false);
                }
            }
        }
        chunks.put(List.of(chunkX, chunkZ), chunk);
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(this, chunk, true));
        return chunk;
    }

    /** The entity joins the level; EntityJoinLevelEvent is posted as for a fresh spawn. */
    public void addFreshEntity(Entity entity) {
        entities.add(entity);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, false));
    }

    public List<Entity> getEntities() {
        return entities;
    }
}
