// Stand-in for Mojang's DataFixerUpper, written from this mod's calls.
package com.mojang.serialization;

import java.util.List;

/** A plain holder: nothing here saves an item stack's components to disk. */
public interface Codec<A> {
    default Codec<List<A>> listOf() { return new Codec<>() {}; }
}
