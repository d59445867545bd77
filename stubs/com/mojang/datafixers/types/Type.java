// Stand-in for Mojang's DataFixerUpper, written from this mod's calls.
package com.mojang.datafixers.types;

public interface Type<A> {
}
