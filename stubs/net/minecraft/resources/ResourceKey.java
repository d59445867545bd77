// Stand-in for Minecraft 1.21.1's API, written from this mod's calls.
package net.minecraft.resources;

/** The key of a registry, by its id. */
public record ResourceKey<T>(ResourceLocation location) {
}
