package com.raldetia.mod.registry;

import com.raldetia.mod.RaldeTiaMod;
import com.raldetia.mod.item.DoorWandItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registres des items du mod.
 *
 * <ul>
 *   <li>{@link #DOOR_WAND} : l'unique outil de gestion (sélection + création + cycle des modes)</li>
 *   <li>{@link #DOOR_CONTROLLER_ITEM} : {@link BlockItem} placeable qui correspond au bloc contrôleur</li>
 * </ul>
 *
 * L'onglet créatif est enregistré dans {@link ModTabs}.
 */
public class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(RaldeTiaMod.MODID);

    /**
     * Limited to one per stack, because the selection is stored on the stack itself.
     */
    public static final DeferredItem<DoorWandItem> DOOR_WAND = ITEMS.register("door_wand",
            () -> new DoorWandItem(new Item.Properties().stacksTo(1)));

    /**
     * Uses the same id as the block, so placing this item puts down the controller block.
     */
    public static final DeferredItem<BlockItem> DOOR_CONTROLLER_ITEM = ITEMS.register("door_controller",
            () -> new BlockItem(ModBlocks.DOOR_CONTROLLER.get(), new Item.Properties()));
}
