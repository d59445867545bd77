// Stand-in for Minecraft 1.21.1's API, written from this mod's calls.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

/** A shape of one box inside the block's unit cube, or none. */
public final class VoxelShape {
    private final AABB box;

    VoxelShape(AABB box) { this.box = box; }

    public boolean isEmpty() { return box == null; }
    public boolean isFullBlock() { return Shapes.block().box.equals(box); }
}
