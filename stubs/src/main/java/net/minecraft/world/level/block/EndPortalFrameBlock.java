// Stand-in for Minecraft's EndPortalFrameBlock: facing (default north) and eye (default false).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;

public class EndPortalFrameBlock extends Block {
    public static final Property<Direction> f_53042_ =
            new Property<>("facing", Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
    public static final Property<Boolean> EYE = new Property<>("eye", false, true);

    public EndPortalFrameBlock() {
        super(f_53042_, EYE);
    }
}
