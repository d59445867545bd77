/*
 * Runs forcedeletedoor through the command dispatcher and checks its return value, which counts
 * the removed blocks. It also checks the chat reply and where the command looks for the wand.
 */
package com.raldetia.mod;

import static com.raldetia.mod.Doors.at;
import static com.raldetia.mod.Doors.lastChat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.raldetia.example.StandInGame;
import com.raldetia.mod.registry.ModDataComponents;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class CommandTest {
    /**
     * Each test gets a new world whose player holds a door wand with nothing selected.
     */
    private final StandInGame game = new StandInGame();

    @Test
    void forceDeleteDoorSetsTheSelectionToAirAndClearsIt() throws Exception {
        Doors.place(game, Blocks.STONE, at(0, 64, 0), at(0, 65, 0));
        game.rightClick(at(0, 64, 0));
        game.rightClick(at(0, 65, 0));
        // The two wand clicks select both stones, so the command returns 2, one for each block set
        // to air.
        assertEquals(2, game.command("forcedeletedoor", 2));
        assertTrue(game.server.getBlockState(at(0, 64, 0)).isAir() && game.server.getBlockState(at(0, 65, 0)).isAir());
        assertNull(Doors.selection(game));
        assertEquals("Removed 2 selected blocks", lastChat(game));
    }

    @Test
    void refusedBelowLevelTwoWithoutAWandOrWithAnEmptySelection() throws Exception {
        // At permission level 1 the dispatcher rejects the command with an exception instead of
        // returning 0.
        assertThrows(CommandSyntaxException.class, () -> game.command("forcedeletedoor", 1));
        // The wand held from the start has no selection, so the command returns 0.
        assertEquals(0, game.command("forcedeletedoor", 2));
        assertEquals("The wand has no blocks selected", lastChat(game));
        ItemStack wand = game.player.getMainHandItem();
        game.hold(ItemStack.EMPTY);
        assertEquals(0, game.command("forcedeletedoor", 2));
        assertEquals("Hold a Door Wand to use this command", lastChat(game));

        Doors.place(game, Blocks.STONE, at(0, 64, 0));
        // The saved wand gets a selection set directly and is moved to the off hand, while the
        // main hand stays empty.
        wand.set(ModDataComponents.SELECTED_BLOCKS.get(), java.util.List.of(at(0, 64, 0)));
        game.player.setItemInHand(InteractionHand.OFF_HAND, wand);
        assertEquals(1, game.command("forcedeletedoor", 2), "the offhand wand is used");
    }
}
