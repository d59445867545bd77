// Stand-in for Minecraft 1.21.1's API, written from this mod's calls.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/**
 * Equality is identity here; Minecraft's Vec3 compares coordinates.
 */
public class Vec3 {
    public final double x, y, z;

    public Vec3(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public static Vec3 atCenterOf(BlockPos pos) { return new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5); }

    public double x() { return x; }
    public double y() { return y; }
    public double z() { return z; }
    public Vec3 add(Vec3 o) { return new Vec3(x + o.x, y + o.y, z + o.z); }
}
