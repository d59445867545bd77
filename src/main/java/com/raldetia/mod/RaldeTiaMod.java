/*
 * Entry point that the mod loader builds with the mod event bus. It hooks the deferred registers
 * for blocks, items, block entities, data components and creative tabs onto that bus and adds a
 * listener for networking registration. It registers two static event holders on the game-wide bus
 * and runs client setup only on the physical client.
 */
package com.raldetia.mod;

import com.raldetia.mod.client.ClientSetup;
import com.raldetia.mod.command.ModCommands;
import com.raldetia.mod.event.ModEvents;
import com.raldetia.mod.network.ModNetworking;
import com.raldetia.mod.registry.ModBlockEntities;
import com.raldetia.mod.registry.ModBlocks;
import com.raldetia.mod.registry.ModDataComponents;
import com.raldetia.mod.registry.ModItems;
import com.raldetia.mod.registry.ModTabs;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

@Mod(RaldeTiaMod.MODID)
public class RaldeTiaMod {
    public static final String MODID = "customdoormod";

    public RaldeTiaMod(IEventBus modEventBus) {
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModDataComponents.DATA_COMPONENTS.register(modEventBus);
        ModTabs.CREATIVE_MODE_TABS.register(modEventBus);

        modEventBus.addListener(ModNetworking::register);

        NeoForge.EVENT_BUS.register(ModEvents.class);
        NeoForge.EVENT_BUS.register(ModCommands.class);

        // The check is against the physical distribution, so client-only setup is never reached on
        // a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientSetup.init();
        }
    }
}
