package com.raldetia.mod.registry;

import com.raldetia.mod.RaldeTiaMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Onglet créatif "Custom Door". L'icône est le {@link ModItems#DOOR_WAND}
 * lui-même, grâce au supplier d'ItemStack.
 *
 * Contenu : la baguette + le bloc contrôleur (le bloc collision n'apparaît pas).
 */
public class ModTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, RaldeTiaMod.MODID);

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> DOOR_TAB = CREATIVE_MODE_TABS.register("door_tab", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.customdoormod"))
            .icon(() -> ModItems.DOOR_WAND.get().getDefaultInstance())
            .displayItems((parameters, output) -> {
                output.accept(ModItems.DOOR_WAND.get());
                // The block is accepted through its item form, the DOOR_CONTROLLER_ITEM registered
                // in ModItems. door_collision is not listed, so it does not appear in the tab.
                output.accept(ModBlocks.DOOR_CONTROLLER.get());
            }).build());
}
