/*
 * Looks up entity mogrifications for a key. getConditionalMogrification keeps the rules whose
 * conditionsMatch passes and takes the first one, so with conditionsMatch here it is simply the
 * first listed rule. MogrificationMap.getRandomEntry then draws one of that rule's results.
 */
package zed.d0c.genmogrify.mogrifications.entity_mogs;

import java.util.Optional;

import net.minecraft.world.entity.EntityType;

import zed.d0c.genmogrify.mogrifications.GenMogResult;
import zed.d0c.genmogrify.mogrifications.Mogrification;
import zed.d0c.genmogrify.mogrifications.MogrificationMap;

public class EntityMogMap extends MogrificationMap<EntityType<?>, EntityType<?>> {

    @Override
    protected Optional<GenMogResult<EntityType<?>>> getConditionalMogrification(EntityType<?> key, EntityType<?> input) {
        // An empty rule list for the key gives an empty Optional rather than a result.
        return this.conditionalMogrificationMap.get(key).stream().filter(mogrification -> this.conditionsMatch(mogrification, input))
                .findFirst().map(mogrification -> MogrificationMap.getRandomEntry(mogrification.getResults()));
    }

    /**
     * Entity rules carry no properties, so there is nothing to test.
     */
    @Override
    protected boolean conditionsMatch(Mogrification<EntityType<?>> mogrification, EntityType<?> input) {
        return true;
    }
}
