// Stand-in for what NeoForge's loader and the game do around the mod; written from this mod's calls.
package com.raldetia.example;

import com.mojang.brigadier.CommandDispatcher;
import com.raldetia.mod.RaldeTiaMod;
import com.raldetia.mod.registry.ModItems;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Loads the mod once, as NeoForge does on a single-player client, and stands up a server level
 * with its client copy and one player on each side. The clicks do what the game does with a
 * player's click: the client acts first, then the server.
 */
public final class StandInGame {
    private static IEventBus modBus;
    private static CommandDispatcher<CommandSourceStack> commands;

    public final Level server;
    public final Level client;
    public final ServerPlayer player;
    public final Player clientPlayer;

    /** A new world with the player at (0.5, 64, 3.5), holding a door wand. */
    public StandInGame() {
        loadMod();
        server = new Level(false);
        client = server.clientCopy();
        player = new ServerPlayer(server);
        clientPlayer = new Player(client);
        for (Player p : sides()) {
            p.setPos(0.5, 64, 3.5);
            p.level().addFreshEntity(p);
        }
        Minecraft mc = Minecraft.getInstance();
        mc.level = client;
        mc.player = clientPlayer;
        mc.serverPlayer = player;
        mc.hitResult = null;
        mc.setScreen(null);
        hold(new ItemStack(ModItems.DOOR_WAND.get()));
    }

    /** The loader's part: mod bus, constructor, subscribers, then the events it posts. */
    public static synchronized void loadMod() {
        if (modBus != null) return;
        modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        FMLEnvironment.dist = Dist.CLIENT;
        new RaldeTiaMod(modBus);
        registerSubscribers();
        Stream.of(BuiltInRegistries.DATA_COMPONENT_TYPE, BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM,
                BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.CREATIVE_MODE_TAB).forEach(r -> modBus.post(new RegisterEvent(r)));
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        commands = new CommandDispatcher<>();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
    }

    /** Each @EventBusSubscriber class of the mod, on the bus its annotation names, on this side. */
    private static void registerSubscribers() {
        try {
            Path root = Path.of(RaldeTiaMod.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            Path classes = Files.isDirectory(root) ? root : FileSystems.newFileSystem(root).getPath("/");
            List<String> names;
            try (Stream<Path> files = Files.walk(classes.resolve("com/raldetia/mod"))) {
                names = files.map(f -> classes.relativize(f).toString()).filter(n -> n.endsWith(".class")).toList();
            }
            for (String name : names) {
                Class<?> type = Class.forName(name.replace(".class", "").replace('/', '.'), false, RaldeTiaMod.class.getClassLoader());
                EventBusSubscriber sub = type.getAnnotation(EventBusSubscriber.class);
                if (sub == null || !sub.modid().equals(RaldeTiaMod.MODID) || !Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) continue;
                (sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        } catch (URISyntaxException | ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Cannot scan the mod's classes", e);
        }
    }

    private List<Player> sides() { return List.of(clientPlayer, player); }

    /** The same stack in the main hand of both copies of the player, as the game keeps them in sync. */
    public void hold(ItemStack stack) { sides().forEach(p -> p.setItemInHand(InteractionHand.MAIN_HAND, stack)); }

    public void sneak(boolean down) { sides().forEach(p -> p.setShiftKeyDown(down)); }

    /** Right-click on a block: the event, then the block's use unless sneaking with an item, then the item's. */
    public void rightClick(BlockPos pos) {
        for (Player p : sides()) {
            BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
            if (NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(p, InteractionHand.MAIN_HAND, pos, hit)).isCanceled()) continue;
            ItemStack stack = p.getMainHandItem();
            if ((stack.isEmpty() || !p.isShiftKeyDown()) && p.level().getBlockState(pos).useWithoutItem(p.level(), p, hit) != InteractionResult.PASS) continue;
            if (!stack.isEmpty()) stack.getItem().useOn(new UseOnContext(p, InteractionHand.MAIN_HAND, hit));
        }
    }

    /** Left-click on a block: the event on each side; unless the server's is cancelled, the block breaks. */
    public void leftClick(BlockPos pos) {
        for (Player p : sides()) {
            boolean canceled = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(p, pos)).isCanceled();
            if (!canceled && !p.level().isClientSide()) server.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        }
    }

    /** Right-click in the air with the held item. */
    public void useInAir() {
        for (Player p : sides()) {
            if (!p.getMainHandItem().isEmpty()) p.getMainHandItem().getItem().use(p.level(), p, InteractionHand.MAIN_HAND);
        }
    }

    /** A chat command typed by the player, who has the given permission level. */
    public int command(String input, int permissionLevel) throws Exception {
        return commands.execute(input, new CommandSourceStack(player, permissionLevel));
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
            client.tick();
        }
    }
}
