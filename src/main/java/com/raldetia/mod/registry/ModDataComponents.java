/*
 * Registers the item data component that holds the wand's selected block positions. It is saved
 * with the stack through a list codec and sent to clients through a stream codec.
 */
package com.raldetia.mod.registry;

import com.raldetia.mod.RaldeTiaMod;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModDataComponents {
    public static final DeferredRegister.DataComponents DATA_COMPONENTS = DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, RaldeTiaMod.MODID);

    /**
     * The network codec caps the list at 1000 entries, the same limit DoorWandItem.useOn checks
     * before adding a position. The saved codec has no such cap.
     */
    public static final Supplier<DataComponentType<List<BlockPos>>> SELECTED_BLOCKS = DATA_COMPONENTS.registerComponentType(
            "selected_blocks",
            builder -> builder
                    .persistent(BlockPos.CODEC.listOf())
                    .networkSynchronized(BlockPos.STREAM_CODEC.apply(ByteBufCodecs.list(1000)))
    );
}
