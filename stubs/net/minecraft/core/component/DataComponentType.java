// Stand-in for Minecraft 1.21.1's API, written from this mod's calls.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;

/** A plain holder of the codec a component is synced with; saving stacks to disk plays no part here. */
public class DataComponentType<T> {
    private final StreamCodec<? super ByteBuf, T> streamCodec;

    private DataComponentType(StreamCodec<? super ByteBuf, T> streamCodec) { this.streamCodec = streamCodec; }

    public static <T> Builder<T> builder() { return new Builder<>(); }

    public StreamCodec<? super ByteBuf, T> streamCodec() { return streamCodec; }

    public static class Builder<T> {
        private StreamCodec<? super ByteBuf, T> streamCodec;

        public Builder<T> persistent(Codec<T> codec) { return this; }
        public Builder<T> networkSynchronized(StreamCodec<? super ByteBuf, T> streamCodec) { this.streamCodec = streamCodec; return this; }
        public DataComponentType<T> build() { return new DataComponentType<>(streamCodec); }
    }
}
