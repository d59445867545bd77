/*
 * Checks where the door controller's renderer draws stored blocks for slide, swing and vanishing
 * doors, by swapping in a block renderer that records each pose. It also checks the wand's line
 * drawing: a box around selected blocks and a coloured outline on the hovered block. Each test
 * sets the door up through the helpers before calling render, which reads the client's controller
 * copy.
 */
package com.raldetia.mod;

import static com.raldetia.mod.Doors.CONTROLLER;
import static com.raldetia.mod.Doors.at;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.raldetia.example.StandInGame;
import com.raldetia.mod.block.entity.DoorControllerBlockEntity;
import com.raldetia.mod.network.DoorConfigPayload;
import com.raldetia.mod.registry.ModBlockEntities;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.RenderHighlightEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class RenderTest {
    private final StandInGame game = new StandInGame();
    private final List<Matrix4f> drawn = new ArrayList<>();

    /** Where each stored block is drawn: the translation of its pose. */
    @SuppressWarnings("unchecked")
    private Set<String> render() {
        // Replaced on every call so that each draw records a copy of its pose matrix instead of
        // drawing. The copy matters because translate, rotate and scale change the top matrix in
        // place.
        Minecraft.getInstance().blockRenderer = new BlockRenderDispatcher() {
            @Override public void renderSingleBlock(BlockState state, PoseStack pose, MultiBufferSource buffers, int light, int overlay, ModelData data, RenderType type) {
                drawn.add(new Matrix4f(pose.last().pose()));
            }
        };
        drawn.clear();
        var renderer = (BlockEntityRenderer<DoorControllerBlockEntity>) BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context()).get(ModBlockEntities.DOOR_CONTROLLER.get());
        renderer.render(Doors.clientController(game), 1.0f, new PoseStack(), new MultiBufferSource.BufferSource(), 0, 0);
        // Only each pose's translation is kept, rounded to two decimals, and put in a set so draw
        // order does not matter; a pose moved by (-1, 3, 0) gives "-1.00 3.00 0.00".
        return drawn.stream().map(m -> m.getTranslation(new Vector3f())).map(v -> String.format("%.2f %.2f %.2f", v.x, v.y, v.z)).collect(Collectors.toSet());
    }

    private void openWithMode(int typeClicks) {
        DoorControllerBlockEntity door = Doors.door(game);
        // The tests use no presses for a sliding door, one for a swing door and three for a
        // vanishing one.
        for (int i = 0; i < typeClicks; i++) PacketDistributor.sendToServer(new DoorConfigPayload(CONTROLLER, 0, 0));
        door.toggleDoor(game.player);
        Doors.settle(game);
    }

    @Test
    void aSlidingDoorIsDrawnAtItsSlideOffset() {
        openWithMode(0);
        assertEquals(Set.of("-1.00 3.00 0.00", "-1.00 4.00 0.00", "-1.00 5.00 0.00"), render());
    }

    @Test
    void aSwingDoorTurnsAQuarterAboutItsHinge() {
        openWithMode(1);
        assertEquals(Set.of("-0.50 0.00 0.50", "-0.50 1.00 0.50", "-0.50 2.00 0.50"), render());
    }

    @Test
    void aVanishingDoorShrinksAndIsNotDrawnOnceOpen() {
        DoorControllerBlockEntity door = Doors.door(game);
        for (int i = 0; i < 3; i++) PacketDistributor.sendToServer(new DoorConfigPayload(CONTROLLER, 0, 0));
        door.toggleDoor(game.player);
        // Six ticks stop part way through the opening, so the first draw's x scale m00 must equal
        // one minus the client's progress, within 1e-5.
        game.tick(6);
        render();
        assertEquals(1 - Doors.clientController(game).getProgress(), drawn.get(0).m00(), 1e-5);
        Doors.settle(game);
        assertEquals(Set.of(), render());
    }

    @Test
    void theWandsSelectionIsBoxedAndTheHoveredBlockOutlined() {
        Doors.place(game, Blocks.STONE, at(0, 64, 0), at(0, 65, 0), at(0, 66, 0));
        game.rightClick(at(0, 64, 0));
        game.rightClick(at(0, 65, 0));
        Minecraft.getInstance().hitResult = hit(at(0, 64, 0));
        Camera camera = new Camera(new Vec3(0.5, 64, 3.5));
        BufferBuilder lines = Minecraft.getInstance().renderBuffers().bufferSource().getBuffer(RenderType.lines());
        // The lines buffer is shared, so only vertices added after this count belong to the events
        // posted below.
        int before = lines.vertices.size();
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_SOLID_BLOCKS, camera));
        // Both stages are posted, yet only one box of 24 vertices (12 edges, two ends each)
        // appears. The selection holds y 64 and 65, and the hovered 64 is skipped.
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, camera));
        List<float[]> box = lines.vertices.subList(before, lines.vertices.size());
        assertEquals(24, box.size(), "one box: the hovered block is skipped");
        // The first vertex is (0, 65, 0) minus the camera at (0.5, 64, 3.5), giving (-0.5, 1,
        // -3.5). It is followed by red 0, green 255, blue 50 and alpha 200.
        assertEquals(List.of(-0.5f, 1f, -3.5f, 0f, 255f, 50f, 200f), head(box.get(0), 7));

        // A hovered block inside the selection gets one outline colour and a block outside it gets
        // another, and both replace the game's outline.
        assertEquals(List.of(255f, 30f, 30f, 255f), outline(camera, at(0, 64, 0)));
        assertEquals(List.of(30f, 200f, 255f, 255f), outline(camera, at(0, 66, 0)));
        game.hold(ItemStack.EMPTY);
        // With an empty hand the event is left uncanceled, so the game's own outline is kept.
        assertFalse(NeoForge.EVENT_BUS.post(new RenderHighlightEvent.Block(hit(at(0, 66, 0)), camera, new MultiBufferSource.BufferSource())).isCanceled());
    }

    private static BlockHitResult hit(BlockPos pos) { return new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false); }

    private static List<Float> head(float[] vertex, int n) {
        List<Float> out = new ArrayList<>();
        for (int i = 0; i < n; i++) out.add(vertex[i]);
        return out;
    }

    /** The outline's colour, after checking it replaced the game's own. */
    private static List<Float> outline(Camera camera, BlockPos pos) {
        MultiBufferSource.BufferSource source = new MultiBufferSource.BufferSource();
        // A canceled event means the code drew its own outline in place of the game's.
        assertTrue(NeoForge.EVENT_BUS.post(new RenderHighlightEvent.Block(hit(pos), camera, source)).isCanceled());
        List<float[]> vertices = source.getBuffer(RenderType.lines()).vertices;
        assertEquals(24, vertices.size());
        // Entries 3 to 6 of the first vertex are its red, green, blue and alpha.
        return head(vertices.get(0), 7).subList(3, 7);
    }
}
