// Stand-in for Minecraft's ServerLevelAccessor: gives the server level behind a level view.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor {
    ServerLevel m_6018_();
}
