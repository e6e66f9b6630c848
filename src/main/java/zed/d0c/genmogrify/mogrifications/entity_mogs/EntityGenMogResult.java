/*
 * Describes the entity type a mogrification produces, together with equipment to give it, keyed by
 * equipment slot. Slot entries start from the parser's inventory at construction. An inventory
 * object in the result's own JSON data can then add or replace entries, and its values are parsed
 * as item results. The output entity type is returned unchanged whatever entity is being replaced.
 */
package zed.d0c.genmogrify.mogrifications.entity_mogs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import jdk.jshell.spi.ExecutionControl;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;

import zed.d0c.genmogrify.mogrifications.GenMogData;
import zed.d0c.genmogrify.mogrifications.GenMogResult;
import zed.d0c.genmogrify.mogrifications.item_mogs.ItemMogParser;

public class EntityGenMogResult extends GenMogResult<EntityType<?>> {
    final CompoundTag properties;
    boolean copyProperties;

    /**
     * Each result has its own Inventory instance; the constructor adds the given entries into it
     * instead of holding the parser's instance.
     */
    final EntityMogrification.Inventory inventory = new EntityMogrification.Inventory();

    public EntityGenMogResult(EntityType<?> result, JsonElement properties, boolean copyProperties, EntityMogrification.Inventory inventory) {
        super(result);

        this.properties = null; // TODO - figure out properties
        this.copyProperties = copyProperties;

        this.inventory.putAll(inventory);
    }

    @Override
    public EntityType<?> getOutput(EntityType<?> entityType) {
        return output;
    }

    @Override
    public void setCopyProps(JsonElement copyProps) {
        // Only a JSON boolean true enables copying; null, strings such as "true", numbers and
        // false all leave it disabled.
        this.copyProperties = copyProps instanceof JsonPrimitive jsonPrimitive && (jsonPrimitive.isBoolean() && jsonPrimitive.getAsBoolean());
    }

    @Override
    public void setProperties(JsonElement jsonElement) {
        try {
            throw new ExecutionControl.NotImplementedException("EntityGenMogResult not implemented");
        } catch (ExecutionControl.NotImplementedException e) {
            throw new RuntimeException(e);
        }
    }

    public EntityMogrification.Inventory getInventory() {
        return this.inventory;
    }

    @Override
    public GenMogResult<EntityType<?>> parseObjectData(JsonObject jsonObject) {
        // The base data is parsed first and the inventory key second, so slot entries here replace
        // any entry for the same slot taken from the parser.
        super.parseObjectData(jsonObject);

        if (jsonObject.has(EntityMogParser.INVENTORY_KEY)) {
            applyInventory(jsonObject.get(EntityMogParser.INVENTORY_KEY));
        }

        return this;
    }

    protected void applyInventory(JsonElement jsonElement) {
        // A fresh item parser per call, built on GenMogData.ITEM_KEYS, reads each slot's value as
        // an item result.
        ItemMogParser itemParser = new ItemMogParser(GenMogData.ITEM_KEYS);

        if (jsonElement instanceof JsonObject inventoryObject) {
            // Each EquipmentSlot is matched by its m_20751_ name as the JSON key; slots absent
            // from the object keep their entries, and a non-object inventory changes nothing.
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                String slotName = slot.m_20751_();
                if (inventoryObject.has(slotName)) {
                    inventory.put(slot, itemParser.parseGenMogResultElement(inventoryObject.get(slotName), null));
                }
            }
        }
    }
}
