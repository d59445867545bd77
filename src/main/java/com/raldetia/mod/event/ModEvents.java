/*
 * Handles left clicks on blocks to shield door collision blocks and to drive the door wand. With
 * the wand, a click on a controller removes the door when sneaking or cycles its animation speed
 * otherwise, and a click on any other block toggles that position in the wand's selection list,
 * capped at 1000 entries. Each handled click is cancelled on both sides so nothing is mined, while
 * changes and messages happen on the server only.
 */
package com.raldetia.mod.event;

import com.raldetia.mod.block.entity.DoorControllerBlockEntity;
import com.raldetia.mod.item.DoorWandItem;
import com.raldetia.mod.registry.ModBlocks;
import com.raldetia.mod.registry.ModDataComponents;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class ModEvents {

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        // Read once up front because both the collision check and the controller check need it.
        BlockState state = event.getLevel().getBlockState(event.getPos());
        if (state.is(ModBlocks.DOOR_COLLISION.get())) {
            // The message is sent only on the server so it is not shown twice, but the cancel runs
            // on both sides so the block is not broken.
            if (!event.getLevel().isClientSide()) {
                event.getEntity().sendSystemMessage(Component.translatable("message.customdoormod.collision_protected"));
            }
            event.setCanceled(true);
            return;
        }

        ItemStack stack = event.getItemStack();
        if (stack.getItem() instanceof DoorWandItem) {
            Player player = event.getEntity();
            // The client only cancels; the server makes every change, so each selection edit and
            // message happens once.
            if (event.getLevel().isClientSide()) {
                event.setCanceled(true);
                return;
            }

            BlockPos clickedPos = event.getPos();

            if (state.is(ModBlocks.DOOR_CONTROLLER.get())) {
                // If the controller has no block entity of this type, the click is still cancelled
                // and nothing changes.
                if (event.getLevel().getBlockEntity(clickedPos) instanceof DoorControllerBlockEntity be) {
                    if (player.isShiftKeyDown()) {
                        // Remove the door and restore its blocks
                        be.removeDoorAndRestore();
                        player.sendSystemMessage(Component.translatable("message.customdoormod.door_removed"));
                    } else {
                        // Adjust animation speed by left clicking on the controller
                        be.cycleSpeed();
                        player.sendSystemMessage(Component.translatable("message.customdoormod.animation_speed", be.getSpeed().getDisplayName()));
                    }
                }
                event.setCanceled(true);
                return;
            }

            // The stored list or the default List.of() may be immutable, so edits go to a mutable
            // copy.
            List<BlockPos> list = new ArrayList<>(stack.getOrDefault(ModDataComponents.SELECTED_BLOCKS.get(), List.of()));

            // Toggles by BlockPos equality: clicking a selected position deselects it, and removal
            // is allowed even at the limit.
            if (list.contains(clickedPos)) {
                list.remove(clickedPos);
                player.sendSystemMessage(Component.translatable("message.customdoormod.block_removed", clickedPos.getX(), clickedPos.getY(), clickedPos.getZ(), list.size()));
            } else {
                // At 1000 positions new clicks are refused, and the unchanged list is still
                // written back below.
                int limit = 1000;
                if (list.size() >= limit) {
                    player.sendSystemMessage(Component.translatable("message.customdoormod.selection_limit", limit));
                } else {
                    list.add(clickedPos);
                    player.sendSystemMessage(Component.translatable("message.customdoormod.block_selected", clickedPos.getX(), clickedPos.getY(), clickedPos.getZ(), list.size()));
                }
            }

            // The edited copy must be written back for the change to reach the stack's component.
            stack.set(ModDataComponents.SELECTED_BLOCKS.get(), list);
            event.setCanceled(true);
        }
    }
}
