/*
 * Adds a command for permission level 2 that sets every block position stored on the player's door
 * wand to air, then clears that selection. The main hand is checked first and the offhand is the
 * fallback; the command fails without a wand or with an empty selection. It returns the number of
 * positions processed.
 */
package com.raldetia.mod.command;

import com.raldetia.mod.item.DoorWandItem;
import com.raldetia.mod.registry.ModDataComponents;
import com.mojang.brigadier.CommandDispatcher;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public class ModCommands {
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(Commands.literal("forcedeletedoor")
            .requires(source -> source.hasPermission(2))
            .executes(context -> {
                // Throws and fails the command when the source is not a player, such as the server
                // console.
                ServerPlayer player = context.getSource().getPlayerOrException();
                ItemStack held = player.getMainHandItem();
                if (!(held.getItem() instanceof DoorWandItem)) {
                    held = player.getOffhandItem();
                }
                
                if (!(held.getItem() instanceof DoorWandItem)) {
                    context.getSource().sendFailure(Component.translatable("command.customdoormod.forcedeletedoor.no_wand"));
                    return 0;
                }

                // Null when the wand has no selection component at all.
                List<BlockPos> selected = held.get(ModDataComponents.SELECTED_BLOCKS.get());
                if (selected == null || selected.isEmpty()) {
                    context.getSource().sendFailure(Component.translatable("command.customdoormod.forcedeletedoor.empty_selection"));
                    return 0;
                }

                Level level = player.level();
                int count = 0;
                for (BlockPos pos : selected) {
                    // Flag 3 updates neighbours and sends the change to clients; every listed
                    // position counts, even one that was already air.
                    level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
                    count++;
                }
                
                // Clear selection
                held.remove(ModDataComponents.SELECTED_BLOCKS.get());
                
                // The lambda needs an effectively final copy of the counter; true also broadcasts
                // the message to other operators.
                int finalCount = count;
                context.getSource().sendSuccess(() -> Component.translatable("command.customdoormod.forcedeletedoor.success", finalCount), true);
                return count;
            })
        );
    }
}
