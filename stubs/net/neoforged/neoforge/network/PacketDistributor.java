// Stand-in for NeoForge 21.1's API, written from this mod's calls.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    /** From the client to the single-player server, as the client's player. */
    public static void sendToServer(CustomPacketPayload payload) {
        PayloadRegistrar.receive(payload, Minecraft.getInstance().serverPlayer);
    }
}
