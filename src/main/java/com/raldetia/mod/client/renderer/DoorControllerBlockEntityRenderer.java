/*
 * Draws a door controller's stored blocks every frame at their animated positions, so the moving
 * door is shown by this renderer rather than by blocks in the world. The render method blends the
 * controller's progress between the last two ticks and computes the bounding box of all stored
 * offsets once. It then places each block under its own pose according to the movement type: moved
 * along the door direction for a slide, turned about a vertical hinge for a swing, tipped about a
 * horizontal edge for a drawbridge, or shrunk about its centre for vanishing. Double doors split
 * the blocks at the box midpoint so the two halves move in opposite ways.
 */
package com.raldetia.mod.client.renderer;

import com.raldetia.mod.block.entity.DoorControllerBlockEntity;
import com.raldetia.mod.block.entity.DoorDirection;
import com.raldetia.mod.block.entity.MovementType;
import com.raldetia.mod.block.entity.StoredBlock;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;

public class DoorControllerBlockEntityRenderer implements BlockEntityRenderer<DoorControllerBlockEntity> {

    public DoorControllerBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(DoorControllerBlockEntity be, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        // With no stored blocks there is nothing to draw, and this also ensures the bounds loop
        // below sees at least one offset, so the min and max values never stay at their integer
        // extremes.
        if (!be.hasDoor() || be.getStoredBlocks().isEmpty()) {
            return;
        }

        // Blends the last two progress values, e.g. previous 0.4, current 0.6 and partialTick 0.5
        // give p = 0.5; the transforms below treat 0 as the closed pose and 1 as fully moved.
        float p = Mth.lerp(partialTick, be.getPrevProgress(), be.getProgress());

        MovementType type = be.getMovementType();
        DoorDirection dir = be.getDoorDirection();
        boolean isDouble = be.isDoubleDoor();
        // Flips the sign of every swing and drawbridge angle; sliding and vanishing ignore it.
        float inwardMult = be.isInwardSwing() ? -1.0f : 1.0f;

        // A vanished door that is fully open is skipped entirely instead of drawing blocks at zero
        // scale.
        if (type == MovementType.VANISH && be.isOpen() && p >= 1.0f) {
            return;
        }

        // Calculate bounds for rotation pivots and center
        int minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE, maxY = Integer.MIN_VALUE;
        int minZ = Integer.MAX_VALUE, maxZ = Integer.MIN_VALUE;

        for (StoredBlock sb : be.getStoredBlocks()) {
            BlockPos o = sb.offset();
            minX = Math.min(minX, o.getX()); maxX = Math.max(maxX, o.getX());
            minY = Math.min(minY, o.getY()); maxY = Math.max(maxY, o.getY());
            minZ = Math.min(minZ, o.getZ()); maxZ = Math.max(maxZ, o.getZ());
        }

        // Sizes count whole blocks, so offsets 2 to 4 give a size of 3.
        float sizeX = maxX - minX + 1.0f;
        float sizeY = maxY - minY + 1.0f;
        float sizeZ = maxZ - minZ + 1.0f;
        
        // Centres include the far face of the last block, e.g. minX 2 and maxX 4 give 3.5, which
        // lies in the middle of the box in world units.
        float centerX = (minX + maxX + 1.0f) / 2.0f;
        float centerY = (minY + maxY + 1.0f) / 2.0f;
        float centerZ = (minZ + maxZ + 1.0f) / 2.0f;

        // Midpoints use block indices to split double doors: for x 2 to 4 the midpoint is 3, so
        // columns 3 and 4 count as the upper half, while for x 2 to 5 it is 3.5, giving two
        // columns each.
        float midX = (minX + maxX) / 2.0f;
        float midY = (minY + maxY) / 2.0f;
        float midZ = (minZ + maxZ) / 2.0f;

        BlockRenderDispatcher blockRenderer = Minecraft.getInstance().getBlockRenderer();

        for (StoredBlock sb : be.getStoredBlocks()) {
            BlockState state = sb.state();
            if (state.isAir()) continue;

            BlockPos o = sb.offset();
            // Each block gets its own pose, popped after drawing, so transforms never add up
            // across blocks.
            poseStack.pushPose();

            if (type == MovementType.SLIDE) {
                float factor = 1.0f;
                if (isDouble) {
                    if (dir == DoorDirection.UP || dir == DoorDirection.DOWN) {
                        factor = (o.getY() >= midY) ? 1.0f : -1.0f;
                    } else if (dir == DoorDirection.LEFT || dir == DoorDirection.RIGHT) {
                        factor = (o.getX() >= midX) ? 1.0f : -1.0f;
                    } else {
                        factor = (o.getZ() >= midZ) ? 1.0f : -1.0f;
                    }
                }
                
                // By default the door slides its own extent along the movement axis, so it clears
                // its footprint; a positive custom distance overrides this, and each half of a
                // double door moves half as far, e.g. a 4-high door sliding UP moves each half 2
                // blocks.
                float defaultDist = (dir == DoorDirection.UP || dir == DoorDirection.DOWN) ? sizeY : (dir == DoorDirection.LEFT || dir == DoorDirection.RIGHT ? sizeX : sizeZ);
                float moveDist = be.getCustomSlideDistance() > 0 ? be.getCustomSlideDistance() : defaultDist;
                
                if (isDouble) {
                    moveDist /= 2.0f;
                }
                
                // The direction's step is scaled by progress, distance and half-side, so the lower
                // half of a double door moves opposite to the upper half.
                float dx = dir.getStepX() * p * moveDist * factor;
                float dy = dir.getStepY() * p * moveDist * factor;
                float dz = dir.getStepZ() * p * moveDist * factor;
                poseStack.translate(o.getX() + dx, o.getY() + dy, o.getZ() + dz);

            } else if (type == MovementType.SWING) {
                // The hinge sits on an edge of the box: a double door splits across its longer
                // horizontal side, and each half hinges on its own outer edge.
                float hX = centerX, hZ = centerZ;
                boolean clk = false;

                if (isDouble) {
                    if (sizeX >= sizeZ) {
                        clk = o.getX() >= midX;
                        hX = clk ? maxX + 1.0f : minX;
                        hZ = centerZ;
                    } else {
                        clk = o.getZ() >= midZ;
                        hZ = clk ? maxZ + 1.0f : minZ;
                        hX = centerX;
                    }
                } else {
                    if (dir == DoorDirection.RIGHT) {
                        hX = maxX + 1.0f; hZ = centerZ; clk = true;
                    } else if (dir == DoorDirection.FORWARD) {
                        hZ = maxZ + 1.0f; hX = centerX; clk = true;
                    } else if (dir == DoorDirection.BACKWARD) {
                        hZ = minZ; hX = centerX; clk = false;
                    } else { // LEFT or UP/DOWN fallback
                        hX = minX; hZ = centerZ; clk = false;
                    }
                }

                // At p = 0.5 the angle is 45 degrees; the inward flag reverses the turn.
                float angle = (clk ? 90.0f : -90.0f) * inwardMult * p;
                // Moves to the hinge, rotates about the vertical axis and moves back, so the whole
                // door turns around the hinge at the box's bottom; the block's own offset is
                // applied last so it rides along.
                poseStack.translate(hX, minY, hZ);
                poseStack.mulPose(Axis.YP.rotationDegrees(angle));
                poseStack.translate(-hX, -minY, -hZ);
                poseStack.translate(o.getX(), o.getY(), o.getZ());

            } else if (type == MovementType.DRAWBRIDGE) {
                // The door tips about the X axis for FORWARD or BACKWARD, or when the box is at
                // least as deep in Z as wide in X and the direction is not sideways.
                boolean alongX = (dir == DoorDirection.FORWARD || dir == DoorDirection.BACKWARD) || 
                                 ((sizeZ >= sizeX) && dir != DoorDirection.LEFT && dir != DoorDirection.RIGHT);
                
                if (alongX) {
                    boolean front = dir == DoorDirection.FORWARD;
                    if (isDouble) front = o.getZ() >= midZ;
                    
                    // The front half hinges on the far Z face and turns +90 degrees, the other on
                    // the near face and turns -90.
                    float hZ = front ? maxZ + 1.0f : minZ;
                    float angle = (front ? 90.0f : -90.0f) * inwardMult * p;
                    
                    poseStack.translate(centerX, minY, hZ);
                    poseStack.mulPose(Axis.XP.rotationDegrees(angle));
                    poseStack.translate(-centerX, -minY, -hZ);
                } else {
                    boolean right = dir == DoorDirection.RIGHT;
                    if (isDouble) right = o.getX() >= midX;
                    
                    float hX = right ? maxX + 1.0f : minX;
                    // Turning about Z uses the opposite sign from the X case, so the right side
                    // gets -90 degrees.
                    float angle = (right ? -90.0f : 90.0f) * inwardMult * p;
                    
                    poseStack.translate(hX, minY, centerZ);
                    poseStack.mulPose(Axis.ZP.rotationDegrees(angle));
                    poseStack.translate(-hX, -minY, -centerZ);
                }
                poseStack.translate(o.getX(), o.getY(), o.getZ());

            } else if (type == MovementType.VANISH) {
                // Shrinks around the block's centre rather than its corner, e.g. p 0.25 gives a
                // scale of 0.75.
                poseStack.translate(o.getX(), o.getY(), o.getZ());
                if (p > 0.0f) {
                    float scale = 1.0f - p;
                    poseStack.translate(0.5f, 0.5f, 0.5f);
                    poseStack.scale(scale, scale, scale);
                    poseStack.translate(-0.5f, -0.5f, -0.5f);
                }
            }

            // Every block is drawn with the controller's own light value, whatever its displaced
            // position.
            blockRenderer.renderSingleBlock(state, poseStack, bufferSource, packedLight, packedOverlay, ModelData.EMPTY, null);
            poseStack.popPose();
        }
    }
}
