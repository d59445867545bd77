/*
 * Tests door creation, its refusals, speed cycling and removal. Each is driven by clicks with the
 * wand in a new world and checked against server blocks and the player's last chat line.
 */
package com.raldetia.mod;

import static com.raldetia.mod.Doors.CONTROLLER;
import static com.raldetia.mod.Doors.at;
import static com.raldetia.mod.Doors.lastChat;
import static com.raldetia.mod.Doors.selection;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldetia.example.StandInGame;
import com.raldetia.mod.block.entity.DoorCollisionBlockEntity;
import com.raldetia.mod.block.entity.DoorControllerBlockEntity;
import com.raldetia.mod.registry.ModBlocks;
import com.raldetia.mod.registry.ModDataComponents;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class DoorTest {
    private final StandInGame game = new StandInGame();

    @Test
    void createsADoorWithOneLayerOfLooseDecorations() {
        Doors.place(game, Blocks.STONE, at(0, 64, 0), at(0, 65, 0));
        // Two stones form the door. The torches and the slab are placed around them to see which
        // neighbours get captured.
        Doors.place(game, Blocks.TORCH, at(-1, 64, 0), at(-2, 64, 0));
        Doors.place(game, Blocks.STONE_SLAB, at(0, 65, 1));
        Doors.placeController(game);
        // The selection is set directly and includes the controller. The message still counts 3:
        // the two stones and the adjacent torch, not the controller.
        game.player.getMainHandItem().set(ModDataComponents.SELECTED_BLOCKS.get(), List.of(at(0, 64, 0), at(0, 65, 0), CONTROLLER));
        game.rightClick(CONTROLLER);

        assertEquals("Door created with 3 blocks", lastChat(game));
        // A successful creation clears the wand's selection.
        assertNull(selection(game));
        // The torch touching a selected stone also becomes a collision block that points back at
        // the controller.
        for (BlockPos p : List.of(at(0, 64, 0), at(0, 65, 0), at(-1, 64, 0))) {
            assertTrue(game.server.getBlockState(p).is(ModBlocks.DOOR_COLLISION.get()), "collision at " + p);
            assertEquals(CONTROLLER, ((DoorCollisionBlockEntity) game.server.getBlockEntity(p)).getControllerPos());
        }
        assertTrue(game.server.getBlockState(at(-2, 64, 0)).is(Blocks.TORCH), "a second layer is not captured");
        assertTrue(game.server.getBlockState(at(0, 65, 1)).is(Blocks.STONE_SLAB), "a slab is no loose decoration");
        assertTrue(game.server.getBlockState(CONTROLLER).is(ModBlocks.DOOR_CONTROLLER.get()));
    }

    @Test
    void refusalsKeepTheSelection() {
        Doors.placeController(game);
        game.rightClick(CONTROLLER);
        assertEquals("No blocks selected: click blocks with the wand first", lastChat(game));

        // A selection naming only an empty position is refused, and both the selection and the
        // controller stay unchanged.
        game.player.getMainHandItem().set(ModDataComponents.SELECTED_BLOCKS.get(), List.of(at(9, 70, 9)));
        game.rightClick(CONTROLLER);
        assertEquals("The selection holds no blocks to turn into a door", lastChat(game));
        assertEquals(List.of(at(9, 70, 9)), selection(game));
        assertFalse(Doors.controller(game).hasDoor());

        // This builds a door on the same controller, so the following selection is refused because
        // one is already held.
        Doors.door(game);
        Doors.place(game, Blocks.STONE, at(5, 64, 0));
        game.rightClick(at(5, 64, 0));
        game.rightClick(CONTROLLER);
        assertEquals("This controller already holds a door: remove it first", lastChat(game));
        assertEquals(List.of(at(5, 64, 0)), selection(game));
    }

    @Test
    void leftClickCyclesTheSpeedAndSneakLeftClickRemovesTheDoor() {
        DoorControllerBlockEntity door = Doors.door(game);
        // Each left-click moves the speed on one step, and the third click comes back to Normal.
        for (String speed : List.of("Fast", "Slow", "Normal")) {
            game.leftClick(CONTROLLER);
            assertEquals("Animation speed: " + speed, lastChat(game));
        }
        game.sneak(true);
        game.leftClick(CONTROLLER);
        assertEquals("Door removed and its blocks restored", lastChat(game));
        assertFalse(door.hasDoor());
        // All three stones return at their original heights.
        for (int y = 64; y <= 66; y++) assertTrue(game.server.getBlockState(at(0, y, 0)).is(Blocks.STONE));
    }

    @Test
    void removalRestoresOnlyIntoAirOrCollisionBlocks() {
        DoorControllerBlockEntity door = Doors.door(game);
        // The door is opened and left to settle, so removal happens with its collision blocks in
        // their moved place.
        door.toggleDoor(game.player);
        Doors.settle(game);
        // A slab is placed in the now empty bottom spot to check that restoring does not overwrite
        // it.
        Doors.place(game, Blocks.STONE_SLAB, at(0, 64, 0));
        door.removeDoorAndRestore();
        assertTrue(game.server.getBlockState(at(0, 64, 0)).is(Blocks.STONE_SLAB));
        // The middle spot was empty, so its stone is put back.
        assertTrue(game.server.getBlockState(at(0, 65, 0)).is(Blocks.STONE));
        assertEquals(List.of(), Doors.collisionYs(game), "the moved collision blocks are cleared too");
    }
}
