// Stand-in for Minecraft's LivingEntity: an entity with equipment slots and its own random source.
package net.minecraft.world.entity;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final RandomSource random = RandomSource.m_216335_(ThreadLocalRandom.current().nextLong());

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public RandomSource m_217043_() {
        return random;
    }

    /** The type followed by each non-empty equipment slot. */
    @Override
    public String toString() {
        // Minecraft's LivingEntity keeps Entity's text of class, name, level and coordinates, with
        // no equipment listed.
        StringBuilder text = new StringBuilder(super.toString());
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (!m_6844_(slot).m_41619_()) {
                text.append(' ').append(slot.m_20751_()).append('=').append(m_6844_(slot));
            }
        }
        return text.toString();
    }
}
