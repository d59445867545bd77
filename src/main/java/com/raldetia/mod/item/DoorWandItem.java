package com.raldetia.mod.item;

import com.raldetia.mod.block.entity.DoorControllerBlockEntity;
import com.raldetia.mod.registry.ModBlocks;
import com.raldetia.mod.registry.ModDataComponents;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Item "Door Wand" : outil principal du mod.
 *
 * <h3>Principe général</h3>
 * Le joueur accumule des positions cliquées dans le composant
 * {@link ModDataComponents#SELECTED_BLOCKS} de l'ItemStack. Quand il cible un
 * Contrôleur, il clique dessus pour transformer la sélection en porte
 * animée ; sinon, chaque clic ajoute un bloc à la liste.
 *
 * <h3>Branches de {@link #useOn}</h3>
 * <ol>
 *   <li><b>Cible = Contrôleur, joueur non sneaky</b> : on récupère la liste
 *       accumulée et on appelle {@link DoorControllerBlockEntity#createDoorFromList}.
 *       La liste est nettoyée sur succès. Sur échec la liste est CONSERVÉE
 *       pour permettre un retry immédiat.</li>
 *   <li><b>Cible = Contrôleur, sneaky</b> : on ne fait rien et on renvoie SUCCESS.</li>
 *   <li><b>Cible quelconque (sneaky ou non)</b> : toggle de la position cliquée
 *       dans la liste (ajout si absente, retrait si présente). Cap à 1000 blocs.</li>
 * </ol>
 *
 * <h3>{@link #use} (clic dans l'air)</h3>
 * Si sneaky : reset complet de la sélection et message confirmation.
 * Sinon : passe l'event à la suite (utilisé normalement pour ne rien faire).
 */
public class DoorWandItem extends Item {

    public DoorWandItem(Properties properties) {
        super(properties);
    }

    /**
     * Runs on both sides. Only the server changes the selection and sends chat messages. The
     * client just answers SUCCESS so the hand swings.
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        Player player = context.getPlayer();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        ItemStack stack = context.getItemInHand();

        // 1. Interaction avec le Contrôleur -> Création de la porte
        if (state.is(ModBlocks.DOOR_CONTROLLER.get())) {
            // If the controller has no block entity of this type, the code falls through to the
            // toggle below, and the controller's own position gets selected.
            if (level.getBlockEntity(pos) instanceof DoorControllerBlockEntity be) {

                // Si on est sneaky, on ne fait rien
                if (player != null && player.isShiftKeyDown()) {
                    // This check comes before the side check, so both sides agree. A sneak-click
                    // on a controller never creates a door and never selects the controller.
                    return InteractionResult.SUCCESS;
                }

                if (level.isClientSide()) return InteractionResult.SUCCESS;

                List<BlockPos> list = stack.get(ModDataComponents.SELECTED_BLOCKS.get());
                if (list != null && !list.isEmpty()) {
                    boolean success = be.createDoorFromList(list, player);
                    if (success) {
                        // The list is cleared only on success. After a failure it stays on the
                        // stack, so the player can click again without reselecting.
                        stack.remove(ModDataComponents.SELECTED_BLOCKS.get());
                    }
                    return InteractionResult.CONSUME;
                } else {
                    if (player != null) player.sendSystemMessage(Component.translatable("message.customdoormod.selection_empty"));
                    return InteractionResult.FAIL;
                }
            }
        }

        // 2. Interaction avec n'importe quel autre bloc -> Ajout à la liste (Toggle)
        if (level.isClientSide()) return InteractionResult.SUCCESS;

        // This copies into a mutable list, because the List.of() default cannot be changed.
        // stack.set below is what stores the result.
        List<BlockPos> list = new ArrayList<>(stack.getOrDefault(ModDataComponents.SELECTED_BLOCKS.get(), List.of()));

        // BlockPos compares by coordinates, so clicking the same spot again removes it. remove
        // takes the Object overload, not an index.
        if (list.contains(pos)) {
            // Déjà dans la liste, on le retire (Toggle)
            list.remove(pos);
            if (player != null) {
                player.sendSystemMessage(Component.translatable("message.customdoormod.block_removed", pos.getX(), pos.getY(), pos.getZ(), list.size()));
            }
        } else if (list.size() >= 1000) {
            // At 1000 entries new positions are refused, but removals still work. This matches the
            // network codec limit of 1000 in ModDataComponents.
            if (player != null) player.sendSystemMessage(Component.translatable("message.customdoormod.selection_limit", 1000));
        } else {
            // Pas dans la liste, on l'ajoute
            list.add(pos);
            if (player != null) {
                player.sendSystemMessage(Component.translatable("message.customdoormod.block_selected", pos.getX(), pos.getY(), pos.getZ(), list.size()));
            }
        }

        // The list is written back even when nothing changed, which happens when the limit is
        // reached.
        stack.set(ModDataComponents.SELECTED_BLOCKS.get(), list);
        return InteractionResult.CONSUME;
    }

    /**
     * A sneak-click in the air resets the selection. Any other air click passes, so other handlers
     * can act.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // Si on accroupit + clic dans le vide -> Tout réinitialiser
        if (player.isShiftKeyDown()) {
            if (!level.isClientSide()) {
                stack.remove(ModDataComponents.SELECTED_BLOCKS.get());
                player.sendSystemMessage(Component.translatable("message.customdoormod.selection_reset"));
            }
            // Returns SUCCESS on the client and CONSUME on the server.
            return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
        }

        return InteractionResultHolder.pass(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        List<BlockPos> list = stack.get(ModDataComponents.SELECTED_BLOCKS.get());
        // A missing component counts as 0, so a fresh wand shows 0.
        int count = list != null ? list.size() : 0;

        tooltip.add(Component.translatable("tooltip.customdoormod.door_wand.description"));
        tooltip.add(Component.translatable("tooltip.customdoormod.door_wand.select_action"));
        tooltip.add(Component.translatable("tooltip.customdoormod.door_wand.selected_count", count));
        tooltip.add(Component.translatable("tooltip.customdoormod.door_wand.clear_selection"));
        tooltip.add(Component.empty());
        tooltip.add(Component.translatable("tooltip.customdoormod.door_wand.controller_header"));
        tooltip.add(Component.translatable("tooltip.customdoormod.door_wand.create", count));
        tooltip.add(Component.translatable("tooltip.customdoormod.door_wand.open_config"));
        tooltip.add(Component.translatable("tooltip.customdoormod.door_wand.cycle_speed"));
        tooltip.add(Component.translatable("tooltip.customdoormod.door_wand.unlink_restore"));
    }
}
