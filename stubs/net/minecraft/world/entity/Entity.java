// Stand-in for Minecraft 1.21.1's API, written from this mod's calls.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** A body 0.6 wide and 1.8 high, standing at its position; move does not collide, and velocity plays no part. */
public class Entity {
    private final Level level;
    private Vec3 position = new Vec3(0, 0, 0);
    private boolean shiftKeyDown;
    public float fallDistance;
    public boolean hasImpulse;

    public Entity(Level level) { this.level = level; }

    public Level level() { return level; }
    public Vec3 position() { return position; }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public AABB getBoundingBox() { return new AABB(position.x - 0.3, position.y, position.z - 0.3, position.x + 0.3, position.y + 1.8, position.z + 0.3); }
    public void move(MoverType type, Vec3 movement) { position = position.add(movement); }
    public void setDeltaMovement(double x, double y, double z) { }
    public void setOnGround(boolean onGround) { }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    public void sendSystemMessage(Component message) {
    }
}
