/*
 * Checks what loading the mod leaves behind: registry entries, the creative tab, the renderer,
 * English text for translation keys, and the resource files the game reads. StandInGame.loadMod
 * returns early after its first run, so tests that call it can run in any order. Resource paths
 * are checked as files on disk.
 */
package com.raldetia.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldetia.example.StandInGame;
import com.raldetia.mod.client.renderer.DoorControllerBlockEntityRenderer;
import com.raldetia.mod.registry.ModBlockEntities;
import com.raldetia.mod.registry.ModBlocks;
import com.raldetia.mod.registry.ModItems;
import com.raldetia.mod.registry.ModTabs;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredBlock;
import org.junit.jupiter.api.Test;

class ModLoadTest {
    /**
     * The path is relative to the working directory, so these tests must run from the project
     * root.
     */
    private static final Path RESOURCES = Path.of("src/main/resources");

    @Test
    void loadingRegistersBlocksItemsTabAndRenderer() {
        // If an earlier test already loaded the mod, this call returns straight away.
        StandInGame.loadMod();
        // Looking each block up by namespaced id shows it was registered under MODID with exactly
        // this path.
        assertEquals(ModBlocks.DOOR_CONTROLLER.get(), BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath(RaldeTiaMod.MODID, "door_controller")).orElseThrow());
        assertEquals(ModBlocks.DOOR_COLLISION.get(), BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath(RaldeTiaMod.MODID, "door_collision")).orElseThrow());
        // The controller item must be the block item that the controller block turns into.
        assertEquals(ModItems.DOOR_CONTROLLER_ITEM.get(), ModBlocks.DOOR_CONTROLLER.get().asItem());
        assertInstanceOf(BlockItem.class, ModItems.DOOR_CONTROLLER_ITEM.get());
        // The order of the tab matters: the wand comes first, then the controller item.
        assertEquals(List.of(ModItems.DOOR_WAND.get(), ModItems.DOOR_CONTROLLER_ITEM.get()),
                ModTabs.DOOR_TAB.get().getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertEquals(ModItems.DOOR_WAND.get(), ModTabs.DOOR_TAB.get().getIconItem().getItem());
        // Building renderers for every block entity type and picking the controller's shows that
        // the renderer was registered during the renderer event.
        assertInstanceOf(DoorControllerBlockEntityRenderer.class,
                BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context()).get(ModBlockEntities.DOOR_CONTROLLER.get()));
    }

    @Test
    void everyTranslationKeyAndNameReadsAsEnglish() throws Exception {
        StandInGame.loadMod();
        // Matches any quoted literal whose first segment is letters or underscores, followed by
        // .customdoormod and lower-case segments, for example
        // "message.customdoormod.block_selected".
        Pattern key = Pattern.compile("\"([a-zA-Z_]+\\.customdoormod[a-z_.]*)\"");
        List<String> keys;
        try (Stream<Path> files = Files.walk(Path.of("src/main/java"))) {
            keys = files.filter(f -> f.toString().endsWith(".java")).flatMap(f -> {
                try {
                    Matcher m = key.matcher(Files.readString(f));
                    return m.results().map(r -> r.group(1)).toList().stream();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }).distinct().toList();
        }
        // Requiring more than 50 distinct keys guards against a pattern that quietly matches
        // nothing.
        assertTrue(keys.size() > 50);
        // The two block names and the wand's item name are checked alongside the keys found in the
        // code.
        for (String k : Stream.concat(keys.stream(), Stream.of("block.customdoormod.door_controller", "block.customdoormod.door_collision", "item.customdoormod.door_wand")).toList()) {
            // translatable().getString() returns the key itself when no text exists, so an equal
            // string means the English entry is missing.
            assertNotEquals(k, Component.translatable(k).getString(), "no English text for " + k);
        }
        // The four arguments fill the placeholders in order: x, y, z, then the count.
        assertEquals("Block selected at 1, 2, 3 (4 selected)", Component.translatable("message.customdoormod.block_selected", 1, 2, 3, 4).getString());
    }

    @Test
    void resourcesParseAndTheControllerDropsItselfWithAPickaxe() throws Exception {
        // Every JSON file under resources must parse; a syntax error throws and fails the test.
        try (Stream<Path> files = Files.walk(RESOURCES)) {
            for (Path f : files.filter(p -> p.toString().endsWith(".json")).toList()) JsonParser.parseString(Files.readString(f));
        }
        JsonObject loot = JsonParser.parseString(Files.readString(RESOURCES.resolve("data/customdoormod/loot_table/blocks/door_controller.json"))).getAsJsonObject();
        // The first entry of the first pool drops the controller's own item.
        assertEquals("customdoormod:door_controller", loot.getAsJsonArray("pools").get(0).getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject().get("name").getAsString());
        // Listing the controller in this tag is what makes it mineable with a pickaxe.
        assertTrue(Files.readString(RESOURCES.resolve("data/minecraft/tags/block/mineable/pickaxe.json")).contains("\"customdoormod:door_controller\""));
        String toml = Files.readString(RESOURCES.resolve("META-INF/neoforge.mods.toml"));
        // The mod file must declare the same mod id as the code and the Java mod loader.
        assertTrue(toml.contains("modId = \"" + RaldeTiaMod.MODID + "\"") && toml.contains("javafml"));
        for (String model : List.of("blockstates/door_controller.json", "models/block/door_controller.json", "models/item/door_controller.json", "models/item/door_wand.json", "textures/block/door_controller.png", "textures/item/door_wand.png")) {
            assertTrue(Files.exists(RESOURCES.resolve("assets/customdoormod/" + model)), model);
        }
    }

    @Test
    void everyRegisteredBlockHasABlockstateWhoseModelsExist() throws Exception {
        StandInGame.loadMod();
        int blocks = 0;
        // Every public DeferredBlock field of ModBlocks is checked; fields of other types are
        // skipped.
        for (Field field : ModBlocks.class.getFields()) {
            if (!DeferredBlock.class.isAssignableFrom(field.getType())) continue;
            // The registry key's path doubles as the blockstate file name.
            String name = BuiltInRegistries.BLOCK.getKey(((DeferredBlock<?>) field.get(null)).get()).path();
            Path blockstate = RESOURCES.resolve("assets/customdoormod/blockstates/" + name + ".json");
            assertTrue(Files.exists(blockstate), "no blockstate for " + name);
            // Each variant's model id maps to assets/<namespace>/models/<path>.json, which must
            // exist.
            for (var variant : JsonParser.parseString(Files.readString(blockstate)).getAsJsonObject().getAsJsonObject("variants").entrySet()) {
                ResourceLocation model = ResourceLocation.parse(variant.getValue().getAsJsonObject().get("model").getAsString());
                assertTrue(Files.exists(RESOURCES.resolve("assets/" + model.namespace() + "/models/" + model.path() + ".json")), name + " names a missing model " + model);
            }
            blocks++;
        }
        // Exactly two blocks are expected, so adding a block means raising this count and adding
        // its resources.
        assertEquals(2, blocks);
    }
}
