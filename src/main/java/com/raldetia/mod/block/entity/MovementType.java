/*
 * Four door movement kinds, each holding only a translation key for its display name, with next()
 * cycling in declaration order.
 */
package com.raldetia.mod.block.entity;

import net.minecraft.network.chat.Component;

public enum MovementType {
    SLIDE("movement.customdoormod.slide"),
    SWING("movement.customdoormod.swing"),
    DRAWBRIDGE("movement.customdoormod.drawbridge"),
    VANISH("movement.customdoormod.vanish");

    private final String translationKey;

    MovementType(String translationKey) {
        this.translationKey = translationKey;
    }

    public Component getDisplayName() {
        return Component.translatable(translationKey);
    }

    public MovementType next() {
        MovementType[] values = values();
        // VANISH (ordinal 3) wraps to (3 + 1) % 4 = 0, which is SLIDE.
        return values[(this.ordinal() + 1) % values.length];
    }
}
