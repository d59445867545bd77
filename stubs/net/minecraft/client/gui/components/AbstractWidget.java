// Stand-in for Minecraft 1.21.1's API, written from this mod's calls.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private Component message;
    private boolean focused;
    public boolean visible = true;
    public boolean active = true;

    /** Where it is drawn plays no part here. */
    protected AbstractWidget(int x, int y, int width, int height, Component message) { this.message = message; }

    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }
    public boolean isFocused() { return focused; }
    public void setFocused(boolean focused) { this.focused = focused; }
}
