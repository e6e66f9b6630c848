/*
 * Rewrites the blocks of each newly generated chunk as it loads, using the mogrification data for
 * the chunk's dimension. A block whose state has a mogrification is replaced by its result. When
 * there is no result, it is replaced by a horizontal neighbor that is not itself mogrified. When
 * end portals are forced, a row of blocks is laid out from each replaced frame along its facing.
 * Every neighbor read and extra write is first checked with withinChunk, so nothing outside this
 * chunk is touched.
 */
package zed.d0c.genmogrify.events;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import zed.d0c.genmogrify.Config;
import zed.d0c.genmogrify.GenMogrify;
import zed.d0c.genmogrify.mogrifications.GenMogData;

@Mod.EventBusSubscriber(modid = GenMogrify.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GM_ChunkEvent_Load
{
        @SubscribeEvent
        public static void chunkLoad(ChunkEvent.Load event)
        {
                // Only freshly generated chunks are changed, so a chunk read back from disk is not
                // mogrified a second time.
                if(event.isNewChunk())
                {
                        // New chunks are created server side, so the level is cast to ServerLevel.
                        ServerLevel serverLevel = (ServerLevel) event.getLevel();
                        ChunkAccess chunkAccess = event.getChunk();
                        GenMogData genMogData = GenMogData.getInstance(serverLevel);

                        // The chunk gets hasMogrification as the filter and a callback taking the
                        // position and state of each matching block; the callback writes the
                        // replacement into this same chunk.
                        chunkAccess.m_284478_(genMogData::hasMogrification, (blockPos, blockState) -> mogrifyChunkBlock(genMogData, chunkAccess, blockPos, blockState));
                }
        }

        private static void mogrifyChunkBlock(GenMogData genMogData, ChunkAccess chunkAccess, BlockPos pos, BlockState blockState)
        {
                BlockState resultState = genMogData.getMogResultBlockState(blockState);

                // With no result for this state, a neighbor's state fills the spot instead; a
                // neighbor already rewritten earlier in this pass is read in its new form.
                if(resultState == null)
                {
                        resultState = getValidNeighborOrDefault(genMogData, chunkAccess, pos);
                }

                chunkAccess.m_6978_(pos, resultState, false);

                // The test uses the state before mogrification. The portal direction is read from
                // the result state, or from the frame itself when the result has no facing.
                if(Config.forceEndPortals && blockState.m_60713_(Blocks.f_50258_))
                {
                        buildEndPortal(chunkAccess, resultState.m_61138_(EndPortalFrameBlock.f_53042_) ? resultState : blockState, pos);
                }
        }

        //Will not build outside of chunk bounds
        private static void buildEndPortal(ChunkAccess chunkAccess, BlockState state, BlockPos pos)
        {
                // The state passed in always carries this EndPortalFrameBlock property.
                Direction direction = state.m_61143_(EndPortalFrameBlock.f_53042_);

                // Each pass steps one block further along the facing and places the default state;
                // once the next step would leave the chunk, pos stops moving and the remaining
                // passes do nothing. Example: a frame at local x 13 facing east places blocks at
                // 14 and 15, and the third pass is skipped.
                for(int i = 0; i < 3; i++)
                {
                        if(withinChunk(chunkAccess, pos, direction))
                        {
                                pos = pos.m_121945_(direction);
                                chunkAccess.m_6978_(pos, Blocks.f_50257_.m_49966_(), false);
                        }
                }
        }

        //Returns the first valid found neighbor or air if none are valid
        private static BlockState getValidNeighborOrDefault(GenMogData genMogData, ChunkAccess chunkAccess, BlockPos pos)
        {
                // Out-of-chunk neighbors are dropped before any read, and a neighbor that has a
                // mogrification of its own is skipped, so the fill never copies a block that is
                // itself being replaced.
                return Direction.Plane.HORIZONTAL.m_122557_()
                        .filter(direction -> withinChunk(chunkAccess, pos, direction))
                        .map(pos::m_121945_)
                        .map(chunkAccess::m_8055_)
                        .filter(state -> !genMogData.hasMogrification(state))
                        .findFirst()
                        .orElseGet(Blocks.f_50016_::m_49966_);
        }

        /**
         * Chunks are 16 wide, so the low four bits of the coordinate are its local offset 0 to 15.
         * A step toward negative needs an offset other than 0, and a step toward positive needs
         * one other than 15, which ~c & 15 tests. Example: x = 47 has offset 15 and ~47 & 15 is 0,
         * so east is refused; x = -1 also has offset 15 in two's complement.
         */
        private static boolean withinChunk(ChunkAccess chunkAccess, BlockPos blockPos, Direction direction)
        {
                switch(direction)
                {
                        case NORTH:
                                return(blockPos.m_123343_() & 15) != 0;
                        case SOUTH:
                                return(~blockPos.m_123343_() & 15) != 0;
                        case WEST:
                                return(blockPos.m_123341_() & 15) != 0;
                        case EAST:
                                return(~blockPos.m_123341_() & 15) != 0;
                        default:
                                // Vertical steps land here: y must lie strictly between the
                                // chunk's two height values, so neither bound is accepted.
                                return blockPos.m_123342_() > chunkAccess.m_141937_() && blockPos.m_123342_() < chunkAccess.m_151558_();
                }
        }
}
