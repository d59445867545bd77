// Stand-in for Minecraft 1.21.1's API, written from this mod's calls.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import org.jetbrains.annotations.Nullable;

/** The single-player client: its player, its copy of the level, what it looks at and its screen. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    @Nullable public Player player;
    @Nullable public Level level;
    @Nullable public HitResult hitResult;
    @Nullable public Screen screen;
    /** The integrated server's copy of player: the sender of the payloads this client sends. */
    @Nullable public ServerPlayer serverPlayer;
    public final Font font = new Font();
    public BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final RenderBuffers renderBuffers = new RenderBuffers();

    public static Minecraft getInstance() { return INSTANCE; }

    /** Shows the screen at the usual scaled size of a 1280x720 window. */
    public void setScreen(@Nullable Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, 427, 240);
    }

    public BlockRenderDispatcher getBlockRenderer() { return blockRenderer; }
    public RenderBuffers renderBuffers() { return renderBuffers; }
}
