/*
 * Selects which block mogrification applies to a given block state. For a block key, the
 * registered conditional mogrifications are tried in list order, and the first whose property
 * conditions all hold for the input state wins. One of its results is then picked at random, and
 * an empty Optional means none matched.
 */
package zed.d0c.genmogrify.mogrifications.block_mogs;

import java.util.Map;
import java.util.Optional;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

import zed.d0c.genmogrify.GenMogrify;
import zed.d0c.genmogrify.mogrifications.GenMogResult;
import zed.d0c.genmogrify.mogrifications.Mogrification;
import zed.d0c.genmogrify.mogrifications.MogrificationMap;

public class BlockMogMap extends MogrificationMap<Block, BlockState> {

    @Override
    protected Optional<GenMogResult<BlockState>> getConditionalMogrification(Block key, BlockState input) {
        // findFirst makes list order the priority: an earlier matching mogrification shadows later
        // ones for the same block.
        return this.conditionalMogrificationMap.get(key).stream().filter(mogrification -> this.conditionsMatch(mogrification, input))
                .findFirst().map(mogrification -> MogrificationMap.getRandomEntry(mogrification.getResults()));
    }

    @Override
    protected boolean conditionsMatch(Mogrification<BlockState> mogrification, BlockState input) {
        if (mogrification instanceof BlockMogrification blockMogrification) {
            BlockMogrification.BlockProperties properties = blockMogrification.getProperties();
                // Every configured property must equal the input's value, and an empty map has no
                // conditions, so it matches any state of the block. Example: conditions
                // {facing:north} match facing=north and reject facing=south.
                for (Map.Entry<Property<? extends Comparable<?>>, Property.Value<?>> entry : properties.entrySet()) {
                    Property<? extends Comparable<?>> key = entry.getKey();
                    Property.Value<?> value = entry.getValue();
                    if (!input.m_61143_(key).equals(value.f_61713_())) {
                        return false;
                    }
                }
            return true;
        } else {
            // Anything other than a BlockMogrification is logged and treated as a non-match rather
            // than thrown.
            GenMogrify.LOGGER.error("Invalid BlockMogrification.");
            return false;
        }
    }
}
