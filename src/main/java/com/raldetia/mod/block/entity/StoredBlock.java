/*
 * Pairs a block state with its position offset and converts the pair to and from an NBT compound,
 * storing the offset as three ints under ox, oy and oz and the state as a nested tag.
 */
package com.raldetia.mod.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.level.block.state.BlockState;

/** A block state stored together with its offset. */
public record StoredBlock(BlockPos offset, BlockState state) {

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putInt("ox", offset.getX());
        tag.putInt("oy", offset.getY());
        tag.putInt("oz", offset.getZ());
        tag.put("state", NbtUtils.writeBlockState(state));
        return tag;
    }

    public static StoredBlock load(CompoundTag tag, HolderLookup.Provider registries) {
        BlockPos offset = new BlockPos(tag.getInt("ox"), tag.getInt("oy"), tag.getInt("oz"));
        // The state is resolved through the block registry of the given provider, so load needs
        // registries at hand; lookupOrThrow throws if that registry is absent.
        BlockState state = NbtUtils.readBlockState(
                registries.lookupOrThrow(Registries.BLOCK),
                tag.getCompound("state"));
        return new StoredBlock(offset, state);
    }
}
