/*
 * Three door speeds, each with a translation key for its name and a rate in blocks per second;
 * next() steps to the following constant and wraps.
 */
package com.raldetia.mod.block.entity;

import net.minecraft.network.chat.Component;

public enum DoorSpeed {
    SLOW("speed.customdoormod.slow", 2.0f),
    NORMAL("speed.customdoormod.normal", 5.0f),
    FAST("speed.customdoormod.fast", 12.0f);

    private final String translationKey;
    private final float blocksPerSecond;

    DoorSpeed(String translationKey, float blocksPerSecond) {
        this.translationKey = translationKey;
        this.blocksPerSecond = blocksPerSecond;
    }

    public Component getDisplayName() {
        return Component.translatable(translationKey);
    }

    public float getBlocksPerSecond() {
        return blocksPerSecond;
    }

    public DoorSpeed next() {
        DoorSpeed[] values = values();
        // FAST has ordinal 2, so (2 + 1) % 3 = 0 returns SLOW.
        return values[(this.ordinal() + 1) % values.length];
    }
}
