// Stand-in for Minecraft 1.21.1's API, written from this mod's calls.
package net.minecraft.world;

public interface Container {
    float DEFAULT_DISTANCE_BUFFER = 4.0F;
}
