/*
 * Shared helpers for the mod's tests. They place blocks straight into the server level, build the
 * standard door by clicking with the wand, and read back controllers, chat, the selection and
 * collision blocks.
 */
package com.raldetia.mod;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.raldetia.example.StandInGame;
import com.raldetia.mod.block.entity.DoorControllerBlockEntity;
import com.raldetia.mod.client.gui.DoorControllerScreen;
import com.raldetia.mod.registry.ModBlocks;
import com.raldetia.mod.registry.ModDataComponents;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** The door the tests play with: three stacked stones at (0, 64..66, 0), the controller beside them. */
final class Doors {
    static final BlockPos CONTROLLER = new BlockPos(1, 64, 0);

    static BlockPos at(int x, int y, int z) { return new BlockPos(x, y, z); }

    static void place(StandInGame g, Block block, BlockPos... positions) {
        // Flag 3 is the game's update-and-notify flag, so neighbours react as they do in play;
        // this is how a block placed beside the controller reaches its neighborChanged.
        for (BlockPos p : positions) g.server.setBlock(p, block.defaultBlockState(), 3);
    }

    static void placeController(StandInGame g) { place(g, ModBlocks.DOOR_CONTROLLER.get(), CONTROLLER); }

    static DoorControllerBlockEntity door(StandInGame g) {
        // Each stone is placed and then clicked with the player's wand, building a three-block
        // selection that the controller click turns into a door.
        for (int y = 64; y <= 66; y++) {
            place(g, Blocks.STONE, at(0, y, 0));
            g.rightClick(at(0, y, 0));
        }
        placeController(g);
        g.rightClick(CONTROLLER);
        return controller(g);
    }

    static DoorControllerBlockEntity controller(StandInGame g) { return (DoorControllerBlockEntity) g.server.getBlockEntity(CONTROLLER); }
    /**
     * Reads the client level's copy, used to check that the animation also runs there.
     */
    static DoorControllerBlockEntity clientController(StandInGame g) { return (DoorControllerBlockEntity) g.client.getBlockEntity(CONTROLLER); }

    static void settle(StandInGame g) {
        // Stops once the server copy stops animating, or after 400 ticks, so a door that never
        // comes to rest cannot hang a test.
        for (int i = 0; i < 400 && controller(g).isAnimating(); i++) g.tick(1);
    }

    /**
     * Returns the last chat line, and throws if the player has received none.
     */
    static String lastChat(StandInGame g) { return g.player.messages.get(g.player.messages.size() - 1).getString(); }

    /**
     * Returns null when the wand has no selection component, which the tests expect after a door
     * is created.
     */
    static List<BlockPos> selection(StandInGame g) { return g.player.getMainHandItem().get(ModDataComponents.SELECTED_BLOCKS.get()); }

    /** Heights of the collision blocks in the door's column. */
    static List<Integer> collisionYs(StandInGame g) {
        List<Integer> ys = new ArrayList<>();
        // Scans y from 60 to 79 at x 0, z 0, so the heights come out in ascending order.
        for (int y = 60; y < 80; y++) if (g.server.getBlockState(at(0, y, 0)).is(ModBlocks.DOOR_COLLISION.get())) ys.add(y);
        return ys;
    }

    static DoorControllerScreen openScreen(StandInGame g) {
        // A sneaking right-click on the controller is what opens its screen; sneaking is released
        // before the screen is checked.
        g.sneak(true);
        g.rightClick(CONTROLLER);
        g.sneak(false);
        return assertInstanceOf(DoorControllerScreen.class, Minecraft.getInstance().screen);
    }

    static Button button(DoorControllerScreen screen, String labelStart) {
        // Matches the first button whose label starts with the given text, and throws if none
        // does.
        return (Button) screen.children().stream().filter(w -> w instanceof Button && w.getMessage().getString().startsWith(labelStart)).findFirst().orElseThrow();
    }
}
