/*
 * Registers the two block entity types under the mod id, each valid on only one block from
 * ModBlocks. The lambdas run when the register fires, so ModBlocks must already be registered by
 * then.
 */
package com.raldetia.mod.registry;

import com.raldetia.mod.RaldeTiaMod;
import com.raldetia.mod.block.entity.DoorCollisionBlockEntity;
import com.raldetia.mod.block.entity.DoorControllerBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, RaldeTiaMod.MODID);

    /**
     * The controller entity is created only on the door controller block; build(null) passes no
     * data-fixer type.
     */
    public static final Supplier<BlockEntityType<DoorControllerBlockEntity>> DOOR_CONTROLLER = BLOCK_ENTITIES.register("door_controller", () -> BlockEntityType.Builder.of(DoorControllerBlockEntity::new, ModBlocks.DOOR_CONTROLLER.get()).build(null));

    public static final Supplier<BlockEntityType<DoorCollisionBlockEntity>> DOOR_COLLISION = BLOCK_ENTITIES.register("door_collision", () -> BlockEntityType.Builder.of(DoorCollisionBlockEntity::new, ModBlocks.DOOR_COLLISION.get()).build(null));
}
