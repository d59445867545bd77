// Stand-in for Minecraft 1.21.1's API, written from this mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

/** The few vanilla blocks this mod and its tests name. */
public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().air().replaceable().noCollission()));
    public static final Block STONE = register("stone", new Block(Properties.of().strength(1.5f, 6f).requiresCorrectToolForDrops()));
    public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(Properties.of().strength(5f, 6f)));
    /**
     * A plain Block here, while the game's torch is its own class that needs a block below.
     */
    public static final Block TORCH = register("torch", new Block(Properties.of().noCollission()));
    public static final Block STONE_SLAB = register("stone_slab", new SlabBlock(Properties.of().strength(2f, 6f)));

    private static Block register(String name, Block block) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block);
    }
}
