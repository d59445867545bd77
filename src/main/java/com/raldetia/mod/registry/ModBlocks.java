package com.raldetia.mod.registry;

import com.raldetia.mod.RaldeTiaMod;
import com.raldetia.mod.block.DoorCollisionBlock;
import com.raldetia.mod.block.DoorControllerBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registres des blocs du mod.
 *
 * Deux blocs cohabitent :
 *  - {@code door_controller} : bloc visible, lance la création de la porte
 *    et porte la BlockEntity de configuration (animation, vitesse, auto-close).
 *  - {@code door_collision} : bloc invisible et incassable servant à
 *    matérialiser la collision de la porte.
 *
 * Le bloc collision a {@code PushReaction.BLOCK} : il bloque le piston.
 */
public class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(RaldeTiaMod.MODID);

    /**
     * Drops only when mined with the correct tool. noOcclusion keeps neighbouring faces drawn next
     * to it.
     */
    public static final DeferredBlock<DoorControllerBlock> DOOR_CONTROLLER = BLOCKS.register("door_controller",
            () -> new DoorControllerBlock(BlockBehaviour.Properties.of()
                    .strength(2.0f)
                    .requiresCorrectToolForDrops()
                    .noOcclusion()));

    /**
     * Hardness -1 means it cannot be mined. The very high resistance keeps explosions from
     * removing it. PushReaction.BLOCK stops pistons from moving it, so the door's collision stays
     * in place.
     */
    public static final DeferredBlock<DoorCollisionBlock> DOOR_COLLISION = BLOCKS.register("door_collision",
            () -> new DoorCollisionBlock(BlockBehaviour.Properties.of()
                    .strength(-1.0f, 3600000.0f)
                    .noOcclusion()
                    .pushReaction(PushReaction.BLOCK)));
}
