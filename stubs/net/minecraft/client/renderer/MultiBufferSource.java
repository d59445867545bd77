// Stand-in for Minecraft 1.21.1's API, written from this mod's calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.HashMap;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    /** One buffer per render type, kept until the frame is drawn. */
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> buffers = new HashMap<>();

        @Override public BufferBuilder getBuffer(RenderType renderType) { return buffers.computeIfAbsent(renderType, t -> new BufferBuilder()); }
    }
}
