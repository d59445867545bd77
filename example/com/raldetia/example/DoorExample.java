// The example: one short door played through the mod on the stand-in game.
package com.raldetia.example;

import com.raldetia.mod.block.entity.DoorControllerBlockEntity;
import com.raldetia.mod.registry.ModBlocks;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Blocks;

/**
 * Selects three stacked stone blocks with the wand, makes them a door on a controller beside
 * them, presses Test on the controller screen and ticks until the door is open.
 */
public final class DoorExample {
    public static void main(String[] args) {
        StandInGame game = new StandInGame();
        for (int y = 64; y <= 66; y++) {
            game.server.setBlock(new BlockPos(0, y, 0), Blocks.STONE.defaultBlockState(), 3);
            game.rightClick(new BlockPos(0, y, 0));
        }
        BlockPos controllerPos = new BlockPos(1, 64, 0);
        game.server.setBlock(controllerPos, ModBlocks.DOOR_CONTROLLER.get().defaultBlockState(), 3);
        game.rightClick(controllerPos);

        game.sneak(true);
        game.rightClick(controllerPos);
        game.sneak(false);
        Minecraft.getInstance().screen.children().stream()
                .filter(w -> w instanceof Button && w.getMessage().getString().equals("Test"))
                .forEach(w -> ((Button) w).onPress());
        Minecraft.getInstance().setScreen(null);

        DoorControllerBlockEntity door = (DoorControllerBlockEntity) game.server.getBlockEntity(controllerPos);
        int ticks = 0;
        while (door.isAnimating() && ticks < 200) {
            game.tick(1);
            ticks++;
        }

        for (Component line : game.player.messages) System.out.println("[chat] " + line.getString());
        System.out.println("Door open: " + door.isOpen() + " after " + ticks + " ticks");
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(0, 60, 0), new BlockPos(0, 72, 0))) {
            if (game.server.getBlockState(pos).is(ModBlocks.DOOR_COLLISION.get())) System.out.println("Collision block at " + pos.getX() + ", " + pos.getY() + ", " + pos.getZ());
        }
    }
}
