/*
 * Tests the selection wand through StandInGame: clicks on blocks toggle positions in a list stored
 * on the held item, with a chat message after each change. It covers the 1000-position cap,
 * protection of a door's collision block and of controllers, clearing with a sneak use in the air,
 * and the tooltip's count.
 */
package com.raldetia.mod;

import static com.raldetia.mod.Doors.at;
import static com.raldetia.mod.Doors.lastChat;
import static com.raldetia.mod.Doors.selection;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldetia.example.StandInGame;
import com.raldetia.mod.block.entity.DoorSpeed;
import com.raldetia.mod.registry.ModBlocks;
import com.raldetia.mod.registry.ModDataComponents;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class WandTest {
    private final StandInGame game = new StandInGame();

    @Test
    void rightClickTogglesThePositionWithAMessage() {
        Doors.place(game, Blocks.STONE, at(0, 64, 0), at(0, 65, 0));
        game.rightClick(at(0, 64, 0));
        game.rightClick(at(0, 65, 0));
        // The message gives the clicked position and the new count, and a second click on the same
        // block removes it.
        assertEquals("Block selected at 0, 65, 0 (2 selected)", lastChat(game));
        game.rightClick(at(0, 64, 0));
        assertEquals("Block removed at 0, 64, 0 (1 selected)", lastChat(game));
        assertEquals(List.of(at(0, 65, 0)), selection(game));
    }

    @Test
    void leftClickSelectsAndACollisionBlockIsProtected() {
        Doors.place(game, Blocks.STONE, at(5, 64, 0));
        game.leftClick(at(5, 64, 0));
        assertEquals("Block selected at 5, 64, 0 (1 selected)", lastChat(game));
        // A left click with the wand selects instead of mining, so the stone stays.
        assertTrue(game.server.getBlockState(at(5, 64, 0)).is(Blocks.STONE), "the wand's click breaks nothing");

        Doors.door(game);
        // Even with an empty hand, the collision block at (0, 65, 0) is left in place and a
        // message explains why.
        game.hold(ItemStack.EMPTY);
        game.leftClick(at(0, 65, 0));
        assertTrue(game.server.getBlockState(at(0, 65, 0)).is(ModBlocks.DOOR_COLLISION.get()));
        assertEquals("This block is part of a door: remove the door with its controller", lastChat(game));
    }

    @Test
    void bothClicksRefuseNewPositionsPastAThousandButStillRemove() {
        List<BlockPos> full = new ArrayList<>();
        for (int i = 0; i < 1000; i++) full.add(at(i, 100, 0));
        // The selection is filled to the cap of 1000 directly on the held item, which skips 1000
        // clicks.
        game.player.getMainHandItem().set(ModDataComponents.SELECTED_BLOCKS.get(), full);
        Doors.place(game, Blocks.STONE, at(0, 64, 0));
        game.rightClick(at(0, 64, 0));
        assertEquals("Selection limit reached (1000 blocks)", lastChat(game));
        game.leftClick(at(0, 64, 0));
        assertEquals("Selection limit reached (1000 blocks)", lastChat(game));
        assertEquals(1000, selection(game).size());
        // (3, 100, 0) is already in the full list, so this click removes it and the count drops to
        // 999.
        game.leftClick(at(3, 100, 0));
        assertEquals(999, selection(game).size());
    }

    @Test
    void clicksOnAControllerNeverSelectIt() {
        Doors.placeController(game);
        game.sneak(true);
        // A sneaking right click and a plain left click on the controller must both leave the
        // selection empty.
        game.rightClick(Doors.CONTROLLER);
        game.sneak(false);
        game.leftClick(Doors.CONTROLLER);
        assertNull(selection(game));
        assertEquals(DoorSpeed.FAST, Doors.controller(game).getSpeed());
    }

    @Test
    void sneakUseInTheAirClearsTheSelectionAndAPlainUseDoesNot() {
        Doors.place(game, Blocks.STONE, at(0, 64, 0));
        game.rightClick(at(0, 64, 0));
        game.useInAir();
        assertEquals(1, selection(game).size());
        game.sneak(true);
        game.useInAir();
        assertNull(selection(game));
        assertEquals("Selection cleared", lastChat(game));
    }

    @Test
    void tooltipShowsTheSelectedCount() {
        Doors.place(game, Blocks.STONE, at(0, 64, 0), at(0, 65, 0));
        game.rightClick(at(0, 64, 0));
        game.rightClick(at(0, 65, 0));
        // This is read from the client player's hand, so the selection must have synced to the
        // client.
        ItemStack wand = game.clientPlayer.getMainHandItem();
        List<Component> lines = new ArrayList<>();
        wand.getItem().appendHoverText(wand, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        List<String> text = lines.stream().map(Component::getString).toList();
        assertEquals(10, text.size());
        assertEquals("Selected: 2 blocks", text.get(2));
        assertEquals("Right-click: make a door of the 2 selected blocks", text.get(6));
    }
}
