/*
 * Pairs the entity results held by the base class with a per-slot inventory of item results.
 * hasProperties is not overridden, so it stays false and getProperties null, as in Mogrification.
 */
package zed.d0c.genmogrify.mogrifications.entity_mogs;

import java.util.HashMap;
import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import zed.d0c.genmogrify.mogrifications.GenMogResult;
import zed.d0c.genmogrify.mogrifications.Mogrification;

/**
 * Entity rules have no conditions; their inventory lists the item results for each slot.
 */
public class EntityMogrification extends Mogrification<EntityType<?>> {
    private final Inventory inventory;

    public EntityMogrification(List<GenMogResult<EntityType<?>>> results, Inventory inventory) {
        super(results);
        this.inventory = inventory;
    }

    /**
     * A HashMap keyed by EquipmentSlot, each slot holding the list of item results it may take.
     */
    public static class Inventory extends HashMap<EquipmentSlot, List<GenMogResult<ItemStack>>> {
    }
}
