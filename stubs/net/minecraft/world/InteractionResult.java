// Stand-in for Minecraft 1.21.1's API, written from this mod's calls.
package net.minecraft.world;

public enum InteractionResult { SUCCESS, CONSUME, PASS, FAIL }
