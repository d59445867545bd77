package com.raldetia.mod.network;

import com.raldetia.mod.RaldeTiaMod;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Payload réseau représentant une action sur un Contrôleur.
 *
 * <ul>
 *   <li>{@code action = 0} : cycle du type de mouvement</li>
 *   <li>{@code action = 1} : cycle de la direction de l'ouverture</li>
 *   <li>{@code action = 2} : toggle double porte</li>
 *   <li>{@code action = 3} : modification de la vitesse</li>
 *   <li>{@code action = 4} : déclenchement d'un cycle ouverture/fermeture</li>
 *   <li>{@code action = 5} : suppression complète de la porte (restore originaux)</li>
 *   <li>{@code action = 6} : toggle inward/outward swing</li>
 *   <li>{@code action = 7} : changement de la distance de slide ({@code value})</li>
 *   <li>{@code action = 8} : changement du délai auto-close ({@code value})</li>
 * </ul>
 *
 * <p>Le champ {@code value} n'est lu que pour les actions 7 et 8. Pour les
 * autres, il est ignoré côté handler. Le sérialiseur réseau l'envoie
 * systématiquement (4 octets par paquet) — coût négligeable.
 *
 * @param pos    Position du Contrôleur cible.
 * @param action Code de l'action à appliquer (cf. ci-dessus).
 * @param value  Paramètre numérique optionnel (canaux 7 / 8).
 */
public record DoorConfigPayload(BlockPos pos, int action, int value) implements CustomPacketPayload {

    /**
     * Identifiant unique du payload côté vanilla, dans l'espace {@code customdoormod:door_config}.
     * NeoForge s'en sert pour router le paquet entrant au handler enregistré dans
     * {@link ModNetworking#register}.
     */
    public static final Type<DoorConfigPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(RaldeTiaMod.MODID, "door_config"));

    /** Codec réseau : concatène position + action + value. */
    public static final StreamCodec<ByteBuf, DoorConfigPayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, DoorConfigPayload::pos,
            ByteBufCodecs.INT, DoorConfigPayload::action,
            ByteBufCodecs.INT, DoorConfigPayload::value,
            DoorConfigPayload::new
    );

    /**
     * Must return the same TYPE used in ModNetworking.register. STREAM_CODEC writes pos, then
     * action, then value as two plain ints. Client and server must keep that order, or the fields
     * read back shifted.
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
