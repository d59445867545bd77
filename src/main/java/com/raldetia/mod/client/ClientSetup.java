/*
 * Client-only hooks for the door controller and the selection wand. The mod-bus annotation only
 * registers the block entity renderer; the three game-bus handlers become active once init() is
 * called. Shift-right-clicking a controller with an empty hand or the wand opens the controller
 * screen. While the wand is held, its stored positions are drawn as green wireframes and the
 * hovered block gets a red or cyan outline in place of the vanilla one. Both drawing paths share
 * renderBox and line, which emit camera-relative line segments.
 */
package com.raldetia.mod.client;

import com.raldetia.mod.RaldeTiaMod;
import com.raldetia.mod.client.gui.DoorControllerScreen;
import com.raldetia.mod.client.renderer.DoorControllerBlockEntityRenderer;
import com.raldetia.mod.item.DoorWandItem;
import com.raldetia.mod.registry.ModBlockEntities;
import com.raldetia.mod.registry.ModBlocks;
import com.raldetia.mod.registry.ModDataComponents;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RenderHighlightEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = RaldeTiaMod.MODID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class ClientSetup {

    public static void init() {
        // Listen for right-click on controller (open GUI in survival when shift-clicking)
        NeoForge.EVENT_BUS.addListener(ClientSetup::onRightClickBlock);
        // Wireframe highlight around selected blocks held in wand
        NeoForge.EVENT_BUS.addListener(ClientSetup::renderSelectionHighlights);
        // Override the default block-outline for all blocks while holding the wand
        NeoForge.EVENT_BUS.addListener(ClientSetup::renderHighlight);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Binds DoorControllerBlockEntityRenderer to the controller block entity type, so each
        // instance is drawn with it.
        event.registerBlockEntityRenderer(ModBlockEntities.DOOR_CONTROLLER.get(),
                DoorControllerBlockEntityRenderer::new);
    }

    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // RightClickBlock fires on both sides; only the client can open a screen, so the
        // server-side call is ignored.
        if (!event.getLevel().isClientSide()) return;
        if (!event.getEntity().isShiftKeyDown()) return;

        var state = event.getLevel().getBlockState(event.getPos());
        if (!state.is(ModBlocks.DOOR_CONTROLLER.get())) return;

        // Allow opening GUI in survival if holding nothing, or holding the wand
        var stack = event.getItemStack();
        boolean isWand = stack.getItem() instanceof DoorWandItem;
        // Any other held item falls through without cancelling, so the normal right-click still
        // happens.
        if (stack.isEmpty() || isWand) {
            Minecraft.getInstance().setScreen(new DoorControllerScreen(event.getPos()));
            // Cancelling stops the click from being handled further on the client, so the block or
            // item is not also used.
            event.setCanceled(true);
        }
    }

    // ── Wand selection highlights (wireframe) ────────────────────────────────

    public static void renderSelectionHighlights(RenderLevelStageEvent event) {
        // The event fires once per render stage; drawing only after translucent blocks keeps the
        // boxes from being emitted several times per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;

        ItemStack held = mc.player.getMainHandItem();
        // The main hand wins; the off-hand is only checked when the main hand holds something
        // other than the wand.
        if (!(held.getItem() instanceof DoorWandItem)) {
            held = mc.player.getOffhandItem();
            if (!(held.getItem() instanceof DoorWandItem)) return;
        }

        List<BlockPos> selected = held.get(ModDataComponents.SELECTED_BLOCKS.get());
        // A wand without the component, or with an empty list, draws nothing.
        if (selected == null || selected.isEmpty()) return;

        // Which block is currently hovered? (skip its wireframe – renderHighlight handles it)
        BlockPos pointed = null;
        // pointed stays null when looking at air or an entity, or when the wand is only in the
        // off-hand, where renderHighlight draws nothing. pos.equals(null) is false, so then no
        // selected block is skipped.
        if (mc.player.getMainHandItem().getItem() instanceof DoorWandItem && mc.hitResult instanceof BlockHitResult bhr && bhr.getType() == HitResult.Type.BLOCK) {
            pointed = bhr.getBlockPos();
        }

        Vec3 cam = event.getCamera().getPosition(); // camera position in world coords

        MultiBufferSource.BufferSource bufferSource = mc.renderBuffers().bufferSource();
        // The lines render type takes a colour and a normal per vertex, which line() supplies.
        VertexConsumer consumer = bufferSource.getBuffer(RenderType.lines());

        for (BlockPos pos : selected) {
            if (pos.equals(pointed)) continue; // outline handled by renderHighlight

            // Positions are made relative to the camera: a block at x = 10 seen from a camera at x
            // = 10.5 gives x = -0.5, so its box spans -0.5 to 0.5.
            double x = pos.getX() - cam.x();
            double y = pos.getY() - cam.y();
            double z = pos.getZ() - cam.z();

            // Green wireframe  alpha=200
            renderBox(consumer, x, y, z, 0, 255, 50, 200);
        }
    }

    // ── Wand hover outline (replaces vanilla block outline) ──────────────────

    public static void renderHighlight(RenderHighlightEvent.Block event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;

        ItemStack held = mc.player.getMainHandItem();
        // Only the main hand counts here, matching the pointed-block check in
        // renderSelectionHighlights; with the wand only in the off-hand the vanilla outline stays.
        if (!(held.getItem() instanceof DoorWandItem)) return;

        // Replace the vanilla outline with our own.
        event.setCanceled(true);

        BlockPos target = event.getTarget().getBlockPos();
        List<BlockPos> selected = held.get(ModDataComponents.SELECTED_BLOCKS.get());
        // A missing component counts as nothing selected, so the block gets the cyan hover
        // outline.
        boolean isSelected = selected != null && selected.contains(target);

        Vec3 cam = event.getCamera().getPosition();
        MultiBufferSource bufferSource = event.getMultiBufferSource();
        VertexConsumer consumer = bufferSource.getBuffer(RenderType.lines());

        double x = target.getX() - cam.x;
        double y = target.getY() - cam.y;
        double z = target.getZ() - cam.z;

        if (isSelected) {
            // Red wireframe  — clearly signals "already added to the door"
            renderBox(consumer, x, y, z,  255, 30, 30, 255);
        } else {
            // Cyan wireframe  — neutral hover indicator
            renderBox(consumer, x, y, z,  30, 200, 255, 255);
        }
    }

    // ── Wireframe helpers ────────────────────────────────────────────────────

    private static void renderBox(VertexConsumer c,
                                   double x, double y, double z,
                                   int r, int g, int b, int a) {
        // Corners of a unit cube starting at the block's minimum corner; the twelve line calls
        // below trace its four bottom, four top and four vertical edges.
        float x1 = (float)(x),       y1 = (float)(y);
        float x2 = (float)(x + 1),   y2 = (float)(y + 1);
        float z1 = (float)(z),       z2 = (float)(z + 1);


        // Bottom face
        line(c, x1,y1,z1, x2,y1,z1, r,g,b,a);
        line(c, x2,y1,z1, x2,y1,z2, r,g,b,a);
        line(c, x2,y1,z2, x1,y1,z2, r,g,b,a);
        line(c, x1,y1,z2, x1,y1,z1, r,g,b,a);
        // Top face
        line(c, x1,y2,z1, x2,y2,z1, r,g,b,a);
        line(c, x2,y2,z1, x2,y2,z2, r,g,b,a);
        line(c, x2,y2,z2, x1,y2,z2, r,g,b,a);
        line(c, x1,y2,z2, x1,y2,z1, r,g,b,a);
        // Vertical edges
        line(c, x1,y1,z1, x1,y2,z1, r,g,b,a);
        line(c, x2,y1,z1, x2,y2,z1, r,g,b,a);
        line(c, x2,y1,z2, x2,y2,z2, r,g,b,a);
        line(c, x1,y1,z2, x1,y2,z2, r,g,b,a);
    }

    private static void line(VertexConsumer c,
                              float x1, float y1, float z1,
                              float x2, float y2, float z2,
                              int r, int g, int b, int a) {
        // The normalised segment direction is used as the normal for both vertices; from (0,0,0)
        // to (1,0,0) it is (1, 0, 0).
        float nx = x2-x1, ny = y2-y1, nz = z2-z1;
        float len = (float) Math.sqrt(nx*nx + ny*ny + nz*nz);
        // Guards the division when both ends coincide; such a segment keeps a zero normal.
        if (len > 0) { nx /= len; ny /= len; nz /= len; }
        c.addVertex(x1, y1, z1).setColor(r, g, b, a).setNormal(nx, ny, nz);
        c.addVertex(x2, y2, z2).setColor(r, g, b, a).setNormal(nx, ny, nz);
    }
}
