/*
 * Drives the standard door through sliding and swinging, auto-close and redstone, setting options
 * with DoorConfigPayload and stepping single ticks. Field initializers build a new world and door
 * for each test.
 */
package com.raldetia.mod;

import static com.raldetia.mod.Doors.CONTROLLER;
import static com.raldetia.mod.Doors.at;
import static com.raldetia.mod.Doors.collisionYs;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldetia.example.StandInGame;
import com.raldetia.mod.block.DoorCollisionBlock;
import com.raldetia.mod.block.entity.DoorControllerBlockEntity;
import com.raldetia.mod.block.entity.MovementType;
import com.raldetia.mod.network.DoorConfigPayload;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class MotionTest {
    private final StandInGame game = new StandInGame();
    /**
     * Declared after game because field initializers run in order and the door needs the world.
     */
    private final DoorControllerBlockEntity door = Doors.door(game);

    /**
     * Sends an action number and value to the server the way the controller's screen does.
     */
    private void send(int action, int value) { PacketDistributor.sendToServer(new DoorConfigPayload(CONTROLLER, action, value)); }

    @Test
    void aSlidingDoorMovesItsCollisionBlocksAndCarriesItsRiders() {
        Entity rider = new Entity(game.server);
        // The rider starts on top of the closed door, whose top stone occupies 66.
        rider.setPos(0.5, 67, 0.5);
        game.server.addFreshEntity(rider);
        door.toggleDoor(game.player);
        game.tick(1);
        assertEquals(List.of(64, 65, 66), collisionYs(game), "an offset of 0.25 rounds to 0");
        game.tick(1);
        assertEquals(List.of(65, 66, 67), collisionYs(game), "an offset of 0.5 rounds to 1");
        // By default the door slides up three blocks, so its collision blocks move from 64..66 to
        // 67..69.
        Doors.settle(game);
        assertEquals(List.of(67, 68, 69), collisionYs(game));
        // The rider is carried along and ends on the door's new top face.
        assertTrue(rider.position().y >= 70 && rider.position().y < 70.5, "the rider ends on the door's top, at 70");
        assertEquals(1.0f, Doors.clientController(game).getProgress(), "the client copy animates too");

        door.toggleDoor(game.player);
        Doors.settle(game);
        assertEquals(List.of(64, 65, 66), collisionYs(game));
    }

    @Test
    void aCustomSlideDistanceSetsTheFinalPlace() {
        // Action 7 with value 5 sets a five-block slide, so 64..66 ends at 69..71.
        send(7, 5);
        door.toggleDoor(game.player);
        Doors.settle(game);
        assertEquals(List.of(69, 70, 71), collisionYs(game));
    }

    @Test
    void rightClickOnTheDoorOpensItAndASecondClickClosesItOnceTheMoveEnds() {
        // Action 0 with value 0 picks SWING as the movement.
        send(0, 0);
        assertEquals(MovementType.SWING, door.getMovementType());
        game.rightClick(at(0, 65, 0));
        assertTrue(door.isOpen());
        assertTrue(game.server.getBlockState(at(0, 65, 0)).getValue(DoorCollisionBlock.OPEN));
        // Swinging leaves the collision blocks in place and only sets OPEN, which empties their
        // collision shape.
        assertTrue(game.server.getBlockState(at(0, 65, 0)).getCollisionShape(game.server, at(0, 65, 0)).isEmpty());
        // This second click lands while the door is still moving and is dropped.
        game.rightClick(at(0, 65, 0));
        assertTrue(door.isOpen(), "ignored while the door moves");
        Doors.settle(game);
        game.rightClick(at(0, 65, 0));
        assertFalse(door.isOpen());
        assertTrue(game.server.getBlockState(at(0, 65, 0)).isCollisionShapeFullBlock(game.server, at(0, 65, 0)));
        assertEquals(List.of(64, 65, 66), collisionYs(game), "collision blocks stay in place");
    }

    @Test
    void autoCloseAfterTheTimerTimesTwentyTicksAtRest() {
        // Action 8 with value 2 sets a two-second timer, so the door closes 40 ticks after it
        // comes to rest: still open at 39, closed at 40.
        send(8, 2);
        door.toggleDoor(game.player);
        Doors.settle(game);
        game.tick(39);
        assertTrue(door.isOpen());
        game.tick(1);
        assertFalse(door.isOpen());
    }

    @Test
    void theDoorFollowsTheControllersRedstoneSignal() {
        // Placing the redstone block next to the controller calls its neighborChanged at once, so
        // the door is opening before any tick runs.
        Doors.place(game, Blocks.REDSTONE_BLOCK, at(2, 64, 0));
        assertTrue(door.isOpen() && door.isPowered());
        Doors.settle(game);
        // Removing the signal closes the door and clears the powered flag in the same update.
        Doors.place(game, Blocks.AIR, at(2, 64, 0));
        assertFalse(door.isOpen() || door.isPowered());
    }
}
