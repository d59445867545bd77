// Stand-in for Minecraft 1.21.1's API, written from this mod's calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

/** Keeps each vertex as {x, y, z, red, green, blue, alpha, normal x, y, z}. */
public class BufferBuilder implements VertexConsumer {
    public final List<float[]> vertices = new ArrayList<>();

    @Override public VertexConsumer addVertex(float x, float y, float z) {
        vertices.add(new float[] {x, y, z, 0, 0, 0, 0, 0, 0, 0});
        return this;
    }

    @Override public VertexConsumer setColor(int red, int green, int blue, int alpha) {
        float[] v = vertices.get(vertices.size() - 1);
        v[3] = red; v[4] = green; v[5] = blue; v[6] = alpha;
        return this;
    }

    @Override public VertexConsumer setNormal(float x, float y, float z) {
        float[] v = vertices.get(vertices.size() - 1);
        v[7] = x; v[8] = y; v[9] = z;
        return this;
    }
}
