// Stand-in for Minecraft 1.21.1's API, written from this mod's calls.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Looks entries of one registry up by id. */
public interface HolderLookup<T> {
    Optional<T> get(ResourceLocation id);

    interface Provider {
        <T> HolderLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key);
    }
}
