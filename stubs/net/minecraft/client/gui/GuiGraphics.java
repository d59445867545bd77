// Stand-in for Minecraft 1.21.1's API, written from this mod's calls.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** Draws nothing: no window here. */
public class GuiGraphics {
    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
    }

    public void drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
    }
}
