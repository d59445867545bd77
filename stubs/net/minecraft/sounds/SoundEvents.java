// Stand-in for Minecraft 1.21.1's API, written from this mod's calls.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final Holder<SoundEvent> UI_BUTTON_CLICK = Holder.direct(sound("ui.button.click"));
    public static final SoundEvent IRON_DOOR_OPEN = sound("block.iron_door.open");
    public static final SoundEvent IRON_DOOR_CLOSE = sound("block.iron_door.close");

    /**
     * Unlike the game, these sound events are never put in a registry.
     */
    private static SoundEvent sound(String name) { return new SoundEvent(ResourceLocation.withDefaultNamespace(name)); }
}
