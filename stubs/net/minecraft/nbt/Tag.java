// Stand-in for Minecraft 1.21.1's API, written from this mod's calls.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_COMPOUND = 10;

    byte getId();
}
