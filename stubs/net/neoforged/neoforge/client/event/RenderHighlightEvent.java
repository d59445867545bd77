// Stand-in for NeoForge 21.1's API, written from this mod's calls.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** Posted before the outline of the looked-at block is drawn; cancelling it skips the outline. */
public abstract class RenderHighlightEvent extends Event implements ICancellableEvent {
    private final Camera camera;
    private final MultiBufferSource multiBufferSource;

    protected RenderHighlightEvent(Camera camera, MultiBufferSource multiBufferSource) { this.camera = camera; this.multiBufferSource = multiBufferSource; }

    public Camera getCamera() { return camera; }
    public MultiBufferSource getMultiBufferSource() { return multiBufferSource; }

    public static class Block extends RenderHighlightEvent {
        private final BlockHitResult target;

        public Block(BlockHitResult target, Camera camera, MultiBufferSource multiBufferSource) { super(camera, multiBufferSource); this.target = target; }

        public BlockHitResult getTarget() { return target; }
    }
}
