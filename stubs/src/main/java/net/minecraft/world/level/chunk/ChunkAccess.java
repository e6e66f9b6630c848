// Stand-in for Minecraft's ChunkAccess: the block states of one 16x16 chunk column by world
// position, between its build heights; unset positions are air.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

public class ChunkAccess {
    private final int chunkX;
    private final int chunkZ;
    private final int minY;
    private final int maxY;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public ChunkAccess(int chunkX, int chunkZ, int minY, int maxY) {
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
        this.minY = minY;
        this.maxY = maxY;
    }

    /** Visits positions bottom up, then by z, then by x, reading each state as it stands then. */
    public void m_284478_(Predicate<BlockState> predicate, BiConsumer<BlockPos, BlockState> consumer) {
        for (int y = minY; y < maxY; y++) {
            for (int z = 0; z < 16; z++) {
                for (int x = 0; x < 16; x++) {
                    BlockPos pos = new BlockPos(chunkX * 16 + x, y, chunkZ * 16 + z);
                    BlockState state = m_8055_(pos);
                    if (predicate.test(state)) {
                        consumer.accept(pos, state);
                    }
                }
            }
        }
    }

    /** Returns the state replaced, or null when pos lies outside this chunk. */
    public BlockState m_6978_(BlockPos pos, BlockState state, boolean isMoving) {
        if (!contains(pos)) {
            return null;
        }
        BlockState previous = m_8055_(pos);
        if (state.m_60713_(Blocks.f_50016_)) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        return previous;
    }

    public BlockState m_8055_(BlockPos pos) {
        BlockState state = contains(pos) ? blocks.get(pos) : null;
        return state == null ? Blocks.f_50016_.m_49966_() : state;
    }

    public int m_141937_() {
        return minY;
    }

    public int m_151558_() {
        return maxY;
    }

    /** The states of every position that is not air. */
    public Collection<BlockState> blockStates() {
        return blocks.values();
    }

    private boolean contains(BlockPos pos) {
        return pos.m_123341_() >> 4 == chunkX && pos.m_123343_() >> 4 == chunkZ && pos.m_123342_() >= minY && pos.m_123342_() < maxY;
    }
}
