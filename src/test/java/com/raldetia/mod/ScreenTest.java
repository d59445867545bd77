/*
 * Exercises the door controller screen through StandInGame: when it opens, what each button sends,
 * how labels follow the synced door, what the title area draws, and how the distance box and pivot
 * button swap. It also checks that the server drops config payloads from players out of reach or
 * with unknown actions, and that the selected-blocks codec caps a list at 1000 positions.
 */
package com.raldetia.mod;

import static com.raldetia.mod.Doors.CONTROLLER;
import static com.raldetia.mod.Doors.button;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldetia.example.StandInGame;
import com.raldetia.mod.block.entity.DoorControllerBlockEntity;
import com.raldetia.mod.block.entity.DoorDirection;
import com.raldetia.mod.block.entity.DoorSpeed;
import com.raldetia.mod.block.entity.MovementType;
import com.raldetia.mod.client.gui.DoorControllerScreen;
import com.raldetia.mod.network.DoorConfigPayload;
import com.raldetia.mod.registry.ModDataComponents;
import com.raldetia.mod.registry.ModItems;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class ScreenTest {
    private final StandInGame game = new StandInGame();
    private final DoorControllerBlockEntity door = Doors.door(game);

    private String label(DoorControllerScreen screen, String start) {
        // A render pass runs before the message is read, because every label comparison here is
        // made after rendering.
        screen.render(new GuiGraphics(), 0, 0, 0);
        return button(screen, start).getMessage().getString();
    }

    @Test
    void onlyASneakClickWithAnEmptyHandOrTheWandOpensTheScreen() {
        // A click without sneaking opens nothing, and neither does a sneak click holding the
        // controller item; openScreen then opens the screen with an empty hand.
        game.rightClick(CONTROLLER);
        assertNull(Minecraft.getInstance().screen);
        game.hold(new ItemStack(ModItems.DOOR_CONTROLLER_ITEM.get()));
        game.sneak(true);
        game.rightClick(CONTROLLER);
        assertNull(Minecraft.getInstance().screen);
        game.hold(ItemStack.EMPTY);
        Doors.openScreen(game);
    }

    @Test
    void eachButtonSendsItsActionAndTheLabelsFollowTheSyncedDoor() {
        DoorControllerScreen screen = Doors.openScreen(game);
        // Labels follow the synced door, so after one Type press the door is SWING and the label
        // says Swing.
        assertEquals("Type: Slide", label(screen, "Type"));
        button(screen, "Type").onPress();
        assertEquals(MovementType.SWING, door.getMovementType());
        assertEquals("Type: Swing", label(screen, "Type"));
        button(screen, "Direction").onPress();
        button(screen, "Double door").onPress();
        button(screen, "Speed").onPress();
        // The Swing button works here because the door is now a swing door; the distance test
        // shows it hidden and inactive on a sliding door.
        button(screen, "Swing").onPress();
        assertEquals(DoorDirection.DOWN, door.getDoorDirection());
        assertTrue(door.isDoubleDoor() && door.isInwardSwing());
        assertEquals(DoorSpeed.FAST, door.getSpeed());
        assertEquals("Swing: Inward", label(screen, "Swing"));

        List<Integer> timers = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            button(screen, "Auto-close").onPress();
            timers.add(door.getAutoCloseTimer());
        }
        // Seven presses walk the timer through 2, 5, 10, 15, 30 and 60 and then back to 0, which
        // the label shows as Off.
        assertEquals(List.of(2, 5, 10, 15, 30, 60, 0), timers);
        assertEquals("Auto-close: Off", label(screen, "Auto-close"));

        button(screen, "Test").onPress();
        assertTrue(door.isOpen());
        button(screen, "Delete").onPress();
        assertFalse(door.hasDoor());
        assertNull(Minecraft.getInstance().screen);
    }

    @Test
    void theTitleAndTheHintAreDrawnOverTheBackground() {
        DoorControllerScreen screen = Doors.openScreen(game);
        List<String> drawn = new ArrayList<>();
        screen.render(new GuiGraphics() {
            // These overrides record each draw call as a string, with fill recorded as background,
            // so the list shows the order: background, then title, then hint.
            @Override public void fill(int minX, int minY, int maxX, int maxY, int color) { drawn.add("background"); }
            @Override public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawn.add(text.getString()); }
            @Override public void drawString(Font font, Component text, int x, int y, int color, boolean shadow) { drawn.add(text.getString()); }
        }, 0, 0, 0);
        assertEquals(List.of("background", "Door Controller", "Distance (0 = auto)"), drawn);
    }

    @Test
    void theDistanceBoxSendsOnlyZeroToAThousandAndSwapsWithThePivot() {
        DoorControllerScreen screen = Doors.openScreen(game);
        EditBox distance = (EditBox) screen.children().stream().filter(w -> w instanceof EditBox).findFirst().orElseThrow();
        Button pivot = button(screen, "Swing");
        label(screen, "Type");
        // On a sliding door the distance box is shown, and the pivot button is hidden and
        // inactive.
        assertTrue(distance.visible && !pivot.visible && !pivot.active);
        distance.setValue("7");
        assertEquals(7, door.getCustomSlideDistance());
        // None of these reach the door. The last value is cut to 1234 in the box, four characters,
        // and 1234 is still over the 1000 limit, so the distance stays 7.
        for (String typed : List.of("x", "1001", "-5", "12345")) distance.setValue(typed);
        assertEquals("1234", distance.getValue());
        assertEquals(7, door.getCustomSlideDistance());
        button(screen, "Type").onPress();
        label(screen, "Type");
        assertTrue(!distance.visible && !distance.active && pivot.visible && pivot.active);
    }

    @Test
    void theServerIgnoresPlayersOutOfReachAndUnknownActions() {
        var before = door.saveWithoutMetadata(game.server.registryAccess());
        // 9 and -1 lie outside the known actions, so the saved tag must come out unchanged.
        PacketDistributor.sendToServer(new DoorConfigPayload(CONTROLLER, 9, 0));
        PacketDistributor.sendToServer(new DoorConfigPayload(CONTROLLER, -1, 0));
        assertEquals(before, door.saveWithoutMetadata(game.server.registryAccess()));
        game.player.setPos(0.5, 64, 12);
        PacketDistributor.sendToServer(new DoorConfigPayload(CONTROLLER, 4, 0));
        assertFalse(door.isOpen());
        // The assertion message puts the limit at 4.5 plus 4, so 8.5 blocks, and the positions at
        // z 12 and z 8 fall on either side of it.
        game.player.setPos(0.5, 64, 8);
        PacketDistributor.sendToServer(new DoorConfigPayload(CONTROLLER, 4, 0));
        assertTrue(door.isOpen(), "reach 4.5 plus the 4-block buffer");
    }

    @Test
    void theSelectionCodecRefusesMoreThanAThousandPositions() {
        StreamCodec<? super ByteBuf, List<BlockPos>> codec = ModDataComponents.SELECTED_BLOCKS.get().streamCodec();
        List<BlockPos> list = new ArrayList<>();
        for (int i = 0; i < 1000; i++) list.add(new BlockPos(i, 64, -i));
        ByteBuf buf = Unpooled.buffer();
        codec.encode(buf, list);
        // 1000 positions round-trip unchanged, while 1001 fail to encode.
        assertEquals(list, codec.decode(buf));
        list.add(new BlockPos(0, 0, 0));
        assertThrows(IllegalArgumentException.class, () -> codec.encode(Unpooled.buffer(), list));
        // The buffer holds only a count of 1001 and no positions, so decoding must refuse on the
        // count alone, before reading any element.
        ByteBuf tooMany = Unpooled.buffer().writeInt(1001);
        assertThrows(IllegalArgumentException.class, () -> codec.decode(tooMany));
    }
}
