/*
 * Settings screen for one door controller, opened with its block position. init() looks the block
 * entity up once in the client level and builds a two-column grid of controls, each of which sends
 * a DoorConfigPayload carrying the position, an action number and a value; the screen itself never
 * writes to the block entity. render() rebuilds every label from that block entity each frame, so
 * the shown values follow whatever the client copy holds. It also swaps the pivot button and the
 * distance box, which share one slot, based on the movement type. The game is not paused while the
 * screen is open.
 */
package com.raldetia.mod.client.gui;

import com.raldetia.mod.block.entity.DoorControllerBlockEntity;
import com.raldetia.mod.block.entity.MovementType;
import com.raldetia.mod.network.DoorConfigPayload;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

public class DoorControllerScreen extends Screen {
    private final BlockPos controllerPos;
    /**
     * Stays null when the position holds no controller block entity; labels then read as unknown
     * and render() skips its refresh.
     */
    private DoorControllerBlockEntity be;

    private Button typeButton;
    private Button dirButton;
    private Button doubleButton;
    private Button pivotButton;
    private EditBox distInput;
    private Button speedButton;
    private Button autoButton;

    public DoorControllerScreen(BlockPos pos) {
        super(Component.translatable("screen.customdoormod.door_controller.title"));
        this.controllerPos = pos;
    }

    @Override
    protected void init() {
        super.init();

        if (minecraft != null && minecraft.level != null) {
            if (minecraft.level.getBlockEntity(controllerPos) instanceof DoorControllerBlockEntity d) {
                this.be = d;
            }
        }

        // The layout is centred: the two columns are 115 wide at cx - 120 and cx + 5, leaving a
        // 10-pixel gap, and full-width rows span 240 from cx - 120; rows sit 25 pixels apart from
        // cy - 70 to cy + 30.
        int cx = width  / 2;
        int cy = height / 2;

        // Action numbers used by this screen: 0 type, 1 direction, 2 double door, 3 speed, 4 test,
        // 5 delete or restore, 6 pivot, 7 slide distance, 8 auto-close; only 7 and 8 send a value
        // other than 0.
        typeButton = addRenderableWidget(Button.builder(
                Component.translatable("screen.customdoormod.door_controller.type", be != null ? be.getMovementType().getDisplayName() : unknownText()),
                btn -> PacketDistributor.sendToServer(new DoorConfigPayload(controllerPos, 0, 0))
        ).bounds(cx - 120, cy - 70, 115, 20).build());

        dirButton = addRenderableWidget(Button.builder(
                Component.translatable("screen.customdoormod.door_controller.direction", be != null ? be.getDoorDirection().getDisplayName() : unknownText()),
                btn -> PacketDistributor.sendToServer(new DoorConfigPayload(controllerPos, 1, 0))
        ).bounds(cx + 5, cy - 70, 115, 20).build());

        doubleButton = addRenderableWidget(Button.builder(
                Component.translatable("screen.customdoormod.door_controller.double", be != null ? booleanText(be.isDoubleDoor()) : unknownText()),
                btn -> PacketDistributor.sendToServer(new DoorConfigPayload(controllerPos, 2, 0))
        ).bounds(cx - 120, cy - 45, 115, 20).build());

        // Swing-direction toggle; shares its slot with the distance box below.
        pivotButton = addRenderableWidget(Button.builder(
                Component.translatable("screen.customdoormod.door_controller.pivot", be != null ? pivotText(be.isInwardSwing()) : unknownText()),
                btn -> PacketDistributor.sendToServer(new DoorConfigPayload(controllerPos, 6, 0))
        ).bounds(cx + 5, cy - 45, 115, 20).build());

        // Slide-distance override; each typed integer in 0..1000 is sent to the server.
        distInput = new EditBox(font, cx + 5, cy - 45, 115, 20, Component.translatable("screen.customdoormod.door_controller.distance"));
        // Four characters allow up to 9999, but the responder only sends 0 to 1000.
        distInput.setMaxLength(4);
        // The start value is set before the responder is attached, so filling it in sends nothing.
        distInput.setValue(be != null ? String.valueOf(be.getCustomSlideDistance()) : "0");
        distInput.setResponder(text -> {
            try {
                // Each edit sends at once: typing 1 then 2 sends 1 and then 12, while clearing the
                // box throws NumberFormatException and sends nothing.
                int val = Integer.parseInt(text.trim());
                if (val >= 0 && val <= 1000) {
                    PacketDistributor.sendToServer(new DoorConfigPayload(controllerPos, 7, val));
                }
            } catch (NumberFormatException ignored) {
                // Ignore invalid input while typing.
            }
        });
        addRenderableWidget(distInput);

        speedButton = addRenderableWidget(Button.builder(
                Component.translatable("screen.customdoormod.door_controller.speed", be != null ? be.getSpeed().getDisplayName() : unknownText()),
                btn -> PacketDistributor.sendToServer(new DoorConfigPayload(controllerPos, 3, 0))
        ).bounds(cx - 120, cy - 20, 115, 20).build());

        autoButton = addRenderableWidget(Button.builder(
                Component.translatable("screen.customdoormod.door_controller.auto_close", be != null ? autoCloseText(be.getAutoCloseTimer()) : unknownText()),
                btn -> {
                    // The new timer is computed on the client from the current value, cycling 0,
                    // 2, 5, 10, 15, 30, 60 and back to 0; any value off this list, such as 7,
                    // resets to 0, and with no block entity it starts from 0 and sends 2.
                    int next = be != null ? be.getAutoCloseTimer() : 0;
                    if (next == 0) next = 2;
                    else if (next == 2) next = 5;
                    else if (next == 5) next = 10;
                    else if (next == 10) next = 15;
                    else if (next == 15) next = 30;
                    else if (next == 30) next = 60;
                    else next = 0;
                    PacketDistributor.sendToServer(new DoorConfigPayload(controllerPos, 8, next));
                }
        ).bounds(cx + 5, cy - 20, 115, 20).build());

        addRenderableWidget(Button.builder(
                Component.translatable("screen.customdoormod.door_controller.test"),
                btn -> PacketDistributor.sendToServer(new DoorConfigPayload(controllerPos, 4, 0))
        ).bounds(cx - 120, cy + 5, 240, 20).build());

        addRenderableWidget(Button.builder(
                Component.translatable("screen.customdoormod.door_controller.delete_restore").withStyle(ChatFormatting.RED),
                btn -> {
                    PacketDistributor.sendToServer(new DoorConfigPayload(controllerPos, 5, 0));
                    // Closes the screen right after sending the delete or restore request.
                    if (minecraft != null) minecraft.setScreen(null);
                }
        ).bounds(cx - 120, cy + 30, 240, 20).build());
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Without a block entity the labels keep the unknown text set in init().
        if (be != null) {
            if (typeButton != null) {
                typeButton.setMessage(Component.translatable("screen.customdoormod.door_controller.type", be.getMovementType().getDisplayName()));
            }
            if (dirButton != null) {
                dirButton.setMessage(Component.translatable("screen.customdoormod.door_controller.direction", be.getDoorDirection().getDisplayName()));
            }
            if (doubleButton != null) {
                doubleButton.setMessage(Component.translatable("screen.customdoormod.door_controller.double", booleanText(be.isDoubleDoor())));
            }
            // The pivot button and distance box overlap at cx + 5, cy - 45, so while a block
            // entity is known only one of them is visible and clickable.
            boolean isSlide = be.getMovementType() == MovementType.SLIDE;

            // Pivot button is hidden while a slide door is chosen.
            if (pivotButton != null) {
                pivotButton.visible = !isSlide;
                pivotButton.active  = !isSlide;
                pivotButton.setMessage(Component.translatable(
                        "screen.customdoormod.door_controller.pivot", pivotText(be.isInwardSwing())));
            }

            // Distance box is the mirror image -- only shown for slide doors.
            if (distInput != null) {
                distInput.visible = isSlide;
                distInput.active  = isSlide;
                // Skipped while focused so a value being typed is not replaced by the block
                // entity's value every frame; the equality check leaves unchanged text alone.
                if (isSlide && !distInput.isFocused()) {
                    String newValue = String.valueOf(be.getCustomSlideDistance());
                    if (!distInput.getValue().equals(newValue)) {
                        distInput.setValue(newValue);
                    }
                }
            }

            if (speedButton != null) {
                speedButton.setMessage(Component.translatable("screen.customdoormod.door_controller.speed", be.getSpeed().getDisplayName()));
            }
            if (autoButton != null) {
                autoButton.setMessage(Component.translatable("screen.customdoormod.door_controller.auto_close", autoCloseText(be.getAutoCloseTimer())));
            }
        }

        // The base render draws the background and the widgets, so the texts come after it.
        super.render(graphics, mouseX, mouseY, partialTick);
        // The title sits 95 pixels above centre, one row above the top buttons at cy - 70.
        graphics.drawCenteredString(font, title, width / 2, height / 2 - 95, 0xFFFFFF);

        // Hint text for the slide distance box.
        if (be != null && be.getMovementType() == MovementType.SLIDE) {
            // The hint is drawn only for slide doors, matching the distance box's own visibility.
            graphics.drawString(font,
                    Component.translatable("screen.customdoormod.door_controller.distance_hint"),
                    width / 2 + 6, height / 2 - 57, 0xAAAAAA, false);
        }
    }

    private static Component unknownText() {
        return Component.translatable("screen.customdoormod.door_controller.unknown");
    }

    private static Component booleanText(boolean v) {
        return Component.translatable(v ? "screen.customdoormod.door_controller.yes" : "screen.customdoormod.door_controller.no");
    }

    private static Component pivotText(boolean inward) {
        return Component.translatable(inward
                ? "screen.customdoormod.door_controller.inward"
                : "screen.customdoormod.door_controller.outward");
    }

    /**
     * Zero means disabled; any other count is passed as the argument of the seconds key.
     */
    private static Component autoCloseText(int secs) {
        return secs == 0
                ? Component.translatable("screen.customdoormod.door_controller.auto_close_disabled")
                : Component.translatable("screen.customdoormod.door_controller.seconds", secs);
    }

    /**
     * Returning false keeps a singleplayer world ticking while the screen is open.
     */
    @Override
    public boolean isPauseScreen() { return false; }
}
