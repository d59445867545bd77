// Stand-in for Minecraft 1.21.1's API, written from this mod's calls.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import java.util.ArrayList;
import java.util.List;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);

    /** A count, then each element; more than max elements is refused both ways. */
    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list(int max) {
        return element -> StreamCodec.of((buf, list) -> {
            buf.writeInt(checkCount(list.size(), max));
            for (V v : list) element.encode(buf, v);
        }, buf -> {
            int count = checkCount(buf.readInt(), max);
            List<V> list = new ArrayList<>(count);
            for (int i = 0; i < count; i++) list.add(element.decode(buf));
            return list;
        });
    }

    private static int checkCount(int count, int max) {
        if (count > max) throw new IllegalArgumentException(count + " elements exceeded max size of: " + max);
        return count;
    }
}
