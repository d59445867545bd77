// Stand-in for Minecraft 1.21.1's API, written from this mod's calls.
package net.minecraft.nbt;

import java.util.Map;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/** A block state as {Name: block id, Properties: {name: value}}. */
public final class NbtUtils {
    public static CompoundTag writeBlockState(BlockState state) {
        CompoundTag tag = new CompoundTag();
        tag.putString("Name", BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
        CompoundTag properties = new CompoundTag();
        for (Map.Entry<Property<?>, Comparable<?>> e : state.getValues().entrySet()) properties.putString(e.getKey().getName(), e.getValue().toString());
        if (!state.getValues().isEmpty()) tag.put("Properties", properties);
        return tag;
    }

    /** An unknown block reads as air; an unknown property or value is left at the default. */
    public static BlockState readBlockState(HolderLookup<Block> blocks, CompoundTag tag) {
        BlockState state = blocks.get(ResourceLocation.parse(tag.getString("Name"))).orElse(Blocks.AIR).defaultBlockState();
        CompoundTag properties = tag.getCompound("Properties");
        for (Property<?> property : state.getValues().keySet()) state = with(state, property, properties.getString(property.getName()));
        return state;
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String value) {
        return property.getValue(value).map(v -> state.setValue(property, v)).orElse(state);
    }
}
