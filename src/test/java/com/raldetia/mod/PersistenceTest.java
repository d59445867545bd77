/*
 * Saves a door controller to an NBT tag and loads it into fresh block entities, checking that
 * settings, stored blocks and open state survive and that the client copy matches the server. The
 * other tests show that a loaded open door can still clear its collision blocks, and that unknown
 * enum names in a tag either keep a field's value or reset it.
 */
package com.raldetia.mod;

import static com.raldetia.mod.Doors.CONTROLLER;
import static com.raldetia.mod.Doors.at;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldetia.example.StandInGame;
import com.raldetia.mod.block.entity.DoorCollisionBlockEntity;
import com.raldetia.mod.block.entity.DoorControllerBlockEntity;
import com.raldetia.mod.block.entity.DoorDirection;
import com.raldetia.mod.block.entity.DoorSpeed;
import com.raldetia.mod.block.entity.MovementType;
import com.raldetia.mod.network.DoorConfigPayload;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class PersistenceTest {
    /**
     * JUnit builds a new instance for each test, so every test starts from its own world, door and
     * registries.
     */
    private final StandInGame game = new StandInGame();
    private final DoorControllerBlockEntity door = Doors.door(game);
    private final HolderLookup.Provider registries = game.server.registryAccess();

    @Test
    void everySettingAndTheStoredBlocksSurviveALoadAndReachTheClient() {
        // Pairs of action code and value, sent as payloads in order; the assertions below expect
        // them to leave a swing door with a custom slide distance of 4.
        int[][] actions = {{0, 0}, {1, 0}, {2, 0}, {3, 0}, {6, 0}, {7, 4}, {8, 5}};
        for (int[] a : actions) PacketDistributor.sendToServer(new DoorConfigPayload(CONTROLLER, a[0], a[1]));
        // The powered-and-open assertion below relies on this redstone block.
        Doors.place(game, Blocks.REDSTONE_BLOCK, at(2, 64, 0));
        CompoundTag saved = door.saveWithoutMetadata(registries);
        // This comparison runs before any tick, so the config payloads alone must have synced the
        // client copy.
        assertEquals(saved, Doors.clientController(game).saveWithoutMetadata(registries), "the client copy is synced");

        game.tick(3);
        DoorControllerBlockEntity loaded = new DoorControllerBlockEntity(CONTROLLER, door.getBlockState());
        loaded.loadWithComponents(door.saveWithoutMetadata(registries), registries);
        // Saving the loaded copy again must give the very same tag, so nothing is lost or added in
        // a round trip.
        assertEquals(door.saveWithoutMetadata(registries), loaded.saveWithoutMetadata(registries));
        assertEquals(door.getStoredBlocks(), loaded.getStoredBlocks());
        assertEquals(MovementType.SWING, loaded.getMovementType());
        assertEquals(4, loaded.getCustomSlideDistance());
        assertTrue(loaded.isPowered() && loaded.isOpen());

        DoorCollisionBlockEntity part = (DoorCollisionBlockEntity) game.server.getBlockEntity(at(0, 65, 0));
        DoorCollisionBlockEntity loadedPart = new DoorCollisionBlockEntity(part.getBlockPos(), part.getBlockState());
        // The collision block's saved tag must bring back the controller position, which links a
        // reloaded part to its door.
        loadedPart.loadWithComponents(part.saveWithoutMetadata(registries), registries);
        assertEquals(CONTROLLER, loadedPart.getControllerPos());
    }

    @Test
    void anOpenSlideDoorLoadedFromASaveClearsItsMovedCollisionOnRemoval() {
        door.toggleDoor(null);
        Doors.settle(game);
        DoorControllerBlockEntity loaded = new DoorControllerBlockEntity(CONTROLLER, door.getBlockState());
        // The level is set before loading because removal changes blocks in the server world.
        loaded.setLevel(game.server);
        loaded.loadWithComponents(door.saveWithoutMetadata(registries), registries);
        loaded.removeDoorAndRestore();
        assertEquals(List.of(), Doors.collisionYs(game));
        assertTrue(game.server.getBlockState(at(0, 66, 0)).is(Blocks.STONE));
    }

    @Test
    void unknownEnumNamesKeepTheirValueButSpeedFallsBackToNormal() {
        PacketDistributor.sendToServer(new DoorConfigPayload(CONTROLLER, 0, 0));
        PacketDistributor.sendToServer(new DoorConfigPayload(CONTROLLER, 1, 0));
        PacketDistributor.sendToServer(new DoorConfigPayload(CONTROLLER, 3, 0));
        // The saved tag is changed by hand to hold names that no enum defines.
        CompoundTag tag = door.saveWithoutMetadata(registries);
        tag.putString("movementType", "SPIN");
        tag.putString("doorDirection", "SIDEWAYS");
        tag.putString("speed", "WARP");
        door.loadWithComponents(tag, registries);
        // Movement type and direction keep the values the earlier actions gave, while speed is
        // reset to NORMAL rather than kept.
        assertEquals(MovementType.SWING, door.getMovementType());
        assertEquals(DoorDirection.DOWN, door.getDoorDirection());
        assertEquals(DoorSpeed.NORMAL, door.getSpeed());
    }
}
