/*
 * Picks item mogrification results by checking an input stack's tag against each candidate's
 * condition properties. getConditionalMogrification walks the mogrifications registered for the
 * item in list order and takes the first one whose conditionsMatch holds. It then draws a random
 * result from that mogrification through MogrificationMap.getRandomEntry. If none match, the
 * Optional is empty.
 */
package zed.d0c.genmogrify.mogrifications.item_mogs;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import zed.d0c.genmogrify.GenMogrify;
import zed.d0c.genmogrify.mogrifications.GenMogResult;
import zed.d0c.genmogrify.mogrifications.Mogrification;
import zed.d0c.genmogrify.mogrifications.MogrificationMap;

public class ItemMogMap extends MogrificationMap<Item, ItemStack> {


    @Override
    protected Optional<GenMogResult<ItemStack>> getConditionalMogrification(Item item, ItemStack input) {
        return this.conditionalMogrificationMap.get(item).stream().filter(mogrification -> this.conditionsMatch(mogrification, input))
                .findFirst().map(mogrification -> MogrificationMap.getRandomEntry(mogrification.getResults()));
    }

    @Override
    protected boolean conditionsMatch(Mogrification<ItemStack> itemMogrification, ItemStack input) {
        if (itemMogrification instanceof ItemMogrification m) {
            CompoundTag conditionTag = m.getProperties();
            CompoundTag inputTag = input.m_41783_();

            // An input without a tag matches only when the mogrification has no properties or its
            // condition tag passes m_128456_.
            if (inputTag == null) {
                return !m.hasProperties() || m.getProperties().m_128456_();
            }

            // Every condition key must hold an equal tag (type and value) in the input. Extra input keys
            // are allowed unless exact match is set.
            for (String key : conditionTag.m_128431_()) {
                if (!Objects.equals(conditionTag.m_128423_(key), inputTag.m_128423_(key))) {
                    return false;
                }
            }
            // With exact match set, the number of condition keys must equal inputTag.m_128440_().
            // Without it, extra input entries are ignored.
            return !m.isExactMatch() || conditionTag.m_128431_().size() == inputTag.m_128440_();

        } else {
            // Any other Mogrification subtype is logged and counted as a non-match.
            GenMogrify.LOGGER.error("Invalid ItemMogrification.");
            return false;
        }
    }


}
