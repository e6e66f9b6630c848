/*
 * Reads entity mogrification definitions from JSON, where each key and each result is an entity
 * type from the entity registry. Before the shared parsing runs, an optional inventory object is
 * read slot by slot into the parser's inventory. Each new result and the finished mogrification
 * both receive that inventory. Entity types need no conversion, so keys double as values.
 */
package zed.d0c.genmogrify.mogrifications.entity_mogs;

import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;

import zed.d0c.genmogrify.mogrifications.GenMogData;
import zed.d0c.genmogrify.mogrifications.GenMogResult;
import zed.d0c.genmogrify.mogrifications.MogrificationParser;
import zed.d0c.genmogrify.mogrifications.item_mogs.ItemMogParser;

public class EntityMogParser extends MogrificationParser<EntityType<?>, EntityType<?>> {

    protected static final String INVENTORY_KEY = "inventory";

    /**
     * One Inventory per parser instance, handed to every result and mogrification it builds; slots
     * are keyed by the m_20751_ name of each EquipmentSlot.
     */
    private final EntityMogrification.Inventory inventory = new EntityMogrification.Inventory();



    @Override
    public void parseObject(JsonObject jsonObject, String booleanKey, List<String> keys) {
        ItemMogParser itemParser = new ItemMogParser(GenMogData.ITEM_KEYS);

        // An inventory value that is not an object is skipped without a log entry.
        if (jsonObject.has(INVENTORY_KEY) && jsonObject.get(INVENTORY_KEY) instanceof JsonObject inventoryObject) {
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                if (inventoryObject.has(slot.m_20751_())) {
                    inventory.put(slot, itemParser.parseGenMogResultElement(inventoryObject.get(slot.m_20751_()), null));
                }
            }
        }

        // Runs after the inventory is read, so newGenMogResult and convertToMogrification already
        // see it if they are called during this step.
        super.parseObject(jsonObject, booleanKey, keys);
    }

    @Override
    protected GenMogResult<EntityType<?>> newGenMogResult(EntityType<?> result) {
        // isExactMatch() is passed as the result's copyProperties flag.
        return new EntityGenMogResult(result, getProperties(), isExactMatch(), this.inventory);
    }

    @Override
    protected EntityType<?> convertKeyToValue(EntityType<?> key) {
        return key;
    }

    @Override
    protected Registry<EntityType<?>> getRegistry() {
        return BuiltInRegistries.f_256780_;
    }

    @Override
    protected void convertToMogrification(EntityType<?> key) {
        EntityMogrification entityMogrification = new EntityMogrification(getResults(), this.inventory);
        GenMogData.addMog(key, entityMogrification, dimensions);
    }

}
