// Stand-in for Minecraft 1.21.1's API, written from this mod's calls.
package net.minecraft.world.level.block;

public class DoorBlock extends Block {
    public DoorBlock(Properties properties) { super(properties); }
}
