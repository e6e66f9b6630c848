// Stand-in for Minecraft's Mob: a living entity that records how it was spawned and gets its own
// equipment when the spawn is finalized.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    private MobSpawnType spawnType;

    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public MobSpawnType getSpawnType() {
        return spawnType;
    }

    public void setSpawnType(MobSpawnType spawnType) {
        this.spawnType = spawnType;
    }

    /** The mob's own equipment; plain mobs have none. */
    public void populateDefaultEquipmentSlots() {
    }
}
