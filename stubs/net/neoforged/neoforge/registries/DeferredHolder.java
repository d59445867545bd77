// Stand-in for NeoForge 21.1's API, written from this mod's calls.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A registry entry by id; get() fails until the entry has been registered. */
public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<? extends Registry<R>> registryKey;
    private final ResourceLocation id;

    protected DeferredHolder(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation id) { this.registryKey = registryKey; this.id = id; }

    @SuppressWarnings("unchecked")
    @Override public T get() {
        return (T) Registry.ACCESS.lookupOrThrow(registryKey).get(id).orElseThrow(() -> new NullPointerException("Trying to access unbound value: " + id));
    }
}
