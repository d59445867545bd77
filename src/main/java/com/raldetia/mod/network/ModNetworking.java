package com.raldetia.mod.network;

import com.raldetia.mod.block.entity.DoorControllerBlockEntity;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Enregistrement des payloads réseau du mod (1 seul payload partagé).
 *
 * <p>NeoForge demande un enregistrement explicite des types de paquets
 * pour distinguer le sens ({@link PayloadRegistrar#playToServer}) et le codec.
 *
 * <p>Le payload est toujours émis <b>client → serveur</b>.
 */
public class ModNetworking {

    /**
     * Handler invoqué par NeoForge lors de l'enregistrement des payloads.
     * Enregistre {@link DoorConfigPayload} en {@code playToServer} avec le
     * handler qui route chaque action vers la méthode correspondante du
     * {@link DoorControllerBlockEntity}.
     *
     * @param event (MOD-bus event) émis par NeoForge au setup. Fournit le
     *              {@code PayloadRegistrar} qui sert à brancher chaque payload
     *              à son handler.
     */
    public static void register(final RegisterPayloadHandlersEvent event) {
        // This string is the network version. Client and server must register with the same value
        // to exchange this payload.
        final PayloadRegistrar registrar = event.registrar("customdoormod");
        registrar.playToServer(
                DoorConfigPayload.TYPE,
                DoorConfigPayload.STREAM_CODEC,
                (payload, context) -> {
                    // Le handler s'exécute côté serveur.
                    Player player = context.player();
                    // Runs on the server. The player is the sender of the packet.
                    Level level = player.level();
                    // The packet may name any position. It is dropped unless the block is within
                    // the player's interaction range plus the container buffer, so a controller
                    // cannot be changed from afar.
                    if (!player.canInteractWithBlock(payload.pos(), Container.DEFAULT_DISTANCE_BUFFER)) {
                        return;
                    }
                    // If there is no controller at that position, the packet is ignored with no
                    // reply.
                    BlockEntity blockEntity = level.getBlockEntity(payload.pos());
                    if (blockEntity instanceof DoorControllerBlockEntity controller) {
                        // An action code outside 0 to 8 matches no case and does nothing. value is
                        // forwarded only for 7 and 8 and is not range-checked here.
                        switch (payload.action()) {
                            case 0 -> controller.cycleMovementType();
                            case 1 -> controller.cycleDoorDirection();
                            case 2 -> controller.toggleDoubleDoor();
                            case 3 -> controller.cycleSpeed();
                            case 4 -> controller.toggleDoor(player);
                            case 5 -> controller.removeDoorAndRestore();
                            case 6 -> controller.toggleInwardSwing();
                            case 7 -> controller.setCustomSlideDistance(payload.value());
                            case 8 -> controller.setAutoCloseTimer(payload.value());
                        }
                    }
                }
        );
    }
}
