/*
 * Defines the block that fills each of a door's positions. Its blockstate carries a single OPEN
 * flag, and its collision shape follows that flag. Its block entity stores the controller's
 * position. A right-click reads that stored position and passes the toggle to the controller's
 * block entity, so opening and closing are decided there and not here.
 */
package com.raldetia.mod.block;

import com.raldetia.mod.block.entity.DoorCollisionBlockEntity;
import com.raldetia.mod.block.entity.DoorControllerBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Invisible block standing where a door's blocks are; the controller's renderer draws the door.
 * It is solid while closed and lets entities through while OPEN.
 */
public class DoorCollisionBlock extends Block implements EntityBlock {
    /**
     * OPEN is the only state property, and nothing in this class changes it after construction.
     */
    public static final BooleanProperty OPEN = BooleanProperty.create("open");

    public DoorCollisionBlock(Properties properties) {
        super(properties);
        // Every new collision block starts closed, and so solid, until its state is replaced.
        registerDefaultState(stateDefinition.any().setValue(OPEN, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Adding OPEN here is what lets the constructor's setValue and getCollisionShape's
        // getValue work; a property missing from the definition makes them throw.
        builder.add(OPEN);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // An empty shape lets entities pass through, while a full cube blocks them like any solid
        // block.
        return state.getValue(OPEN) ? Shapes.empty() : Shapes.block();
    }

    /** A right-click on any part of the door opens or closes it through its controller. */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Only the server toggles. It does so only when the block entity names a controller and
        // that position still holds a controller block entity; otherwise the click does nothing.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof DoorCollisionBlockEntity cbe && cbe.getControllerPos() != null
                && level.getBlockEntity(cbe.getControllerPos()) instanceof DoorControllerBlockEntity controller) {
            controller.toggleDoor(player);
        }
        // SUCCESS is returned on both sides even when nothing was toggled, so the click counts as
        // handled and the held item's useOn is not run after it.
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new DoorCollisionBlockEntity(pos, state);
    }
}
