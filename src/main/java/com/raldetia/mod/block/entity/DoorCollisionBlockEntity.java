/*
 * Stores one nullable controller position for a collision block and writes it as three integer
 * tags. On load it rebuilds the position only when the X tag is present.
 */
package com.raldetia.mod.block.entity;

import com.raldetia.mod.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/** Remembers which controller a collision block belongs to, so a click on it reaches the door. */
public class DoorCollisionBlockEntity extends BlockEntity {
    /**
     * Stays null until the controller assigns it; DoorCollisionBlock ignores clicks while it is
     * null.
     */
    @Nullable
    private BlockPos controllerPos;

    public DoorCollisionBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.DOOR_COLLISION.get(), pos, blockState);
    }

    @Nullable
    public BlockPos getControllerPos() { return controllerPos; }

    public void setControllerPos(BlockPos pos) {
        controllerPos = pos;
        // setChanged marks the block entity dirty so the new position gets saved.
        setChanged();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        if (controllerPos != null) {
            tag.putInt("controllerX", controllerPos.getX());
            tag.putInt("controllerY", controllerPos.getY());
            tag.putInt("controllerZ", controllerPos.getZ());
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Only controllerX decides here: a tag without it resets the position to null rather than
        // keeping an earlier one.
        controllerPos = tag.contains("controllerX") ? new BlockPos(tag.getInt("controllerX"), tag.getInt("controllerY"), tag.getInt("controllerZ")) : null;
    }
}
