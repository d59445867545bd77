package com.raldetia.mod.block;

import com.raldetia.mod.block.entity.DoorControllerBlockEntity;
import com.raldetia.mod.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Visible block that holds the door's DoorControllerBlockEntity. It has no click action of its
 * own: the wand and the client screen handle clicks on it.
 */
public class DoorControllerBlock extends Block implements EntityBlock {

    public DoorControllerBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new DoorControllerBlockEntity(pos, state);
    }

    /**
     * Ticks on both sides: the animation and carried entities run on each, collision moves and
     * auto-close only on the server.
     */
    @Override
    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        if (type != ModBlockEntities.DOOR_CONTROLLER.get()) return null;
        return (lvl, pos, st, be) -> ((DoorControllerBlockEntity) be).tick(lvl, pos, st);
    }

    /**
     * The door follows its redstone signal, as a vanilla door does: a new signal opens it, losing
     * the signal closes it.
     */
    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
        if (level.isClientSide() || !(level.getBlockEntity(pos) instanceof DoorControllerBlockEntity be)) return;
        boolean signal = level.hasNeighborSignal(pos);
        if (signal != be.isPowered()) {
            be.setPowered(signal);
            if (be.isOpen() != signal) be.toggleDoor(null);
        }
    }
}
