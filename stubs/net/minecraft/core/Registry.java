// Stand-in for Minecraft 1.21.1's API, written from this mod's calls.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Entries by id. Every registry made is also found by its key, as the game's registry access does. */
public class Registry<T> implements HolderLookup<T> {
    private static final Map<ResourceKey<?>, Registry<?>> BY_KEY = new HashMap<>();
    public static final HolderLookup.Provider ACCESS = new HolderLookup.Provider() {
        @SuppressWarnings("unchecked")
        @Override public <T> HolderLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
            // An unknown key throws NoSuchElementException here, while the game throws
            // IllegalStateException.
            return (HolderLookup<T>) Optional.ofNullable(BY_KEY.get(key)).orElseThrow();
        }
    };

    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; BY_KEY.put(key, this); }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    /**
     * Nothing freezes this registry, so it keeps taking entries at any time, unlike the game's,
     * which refuses them once frozen.
     */
    public T register(ResourceLocation id, T value) {
        if (entries.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
        return value;
    }

    @Override public Optional<T> get(ResourceLocation id) { return Optional.ofNullable(entries.get(id)); }

    public ResourceLocation getKey(T value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
