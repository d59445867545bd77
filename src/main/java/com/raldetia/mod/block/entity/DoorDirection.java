/*
 * Six movement directions, each pairing a translation key for its on-screen name with a unit step
 * along exactly one axis; next() cycles through them in declaration order.
 */
package com.raldetia.mod.block.entity;

import net.minecraft.network.chat.Component;

public enum DoorDirection {
    UP("direction.customdoormod.up", 0, 1, 0),
    DOWN("direction.customdoormod.down", 0, -1, 0),
    LEFT("direction.customdoormod.left", -1, 0, 0),
    RIGHT("direction.customdoormod.right", 1, 0, 0),
    FORWARD("direction.customdoormod.forward", 0, 0, 1),
    BACKWARD("direction.customdoormod.backward", 0, 0, -1);

    private final String translationKey;
    /**
     * Each constant sets one of these to 1 or -1 and the other two to 0, e.g. LEFT is (-1, 0, 0).
     */
    private final int stepX, stepY, stepZ;

    DoorDirection(String translationKey, int stepX, int stepY, int stepZ) {
        this.translationKey = translationKey;
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public Component getDisplayName() {
        return Component.translatable(translationKey);
    }

    public int getStepX() { return stepX; }
    public int getStepY() { return stepY; }
    public int getStepZ() { return stepZ; }

    public DoorDirection next() {
        DoorDirection[] values = values();
        // Wraps after the last constant: BACKWARD has ordinal 5, and (5 + 1) % 6 = 0 gives UP.
        return values[(this.ordinal() + 1) % values.length];
    }
}
