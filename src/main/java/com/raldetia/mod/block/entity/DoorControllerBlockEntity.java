/*
 * Captures a block structure as offsets from this controller and animates it between closed
 * (progress 0) and open (progress 1). A create call stores the captured states and overwrites
 * their positions with closed collision blocks linked back here. After that, toggleDoor flips the
 * target and each tick moves progress toward it. For a single sliding door, tick moves the
 * collision blocks along the rounded offset and pushes nearby entities; in every other mode the
 * collision blocks stay put and only their OPEN property changes. All state is written to NBT,
 * that same tag is sent to clients, and removeDoorAndRestore puts the stored blocks back.
 */
package com.raldetia.mod.block.entity;

import com.raldetia.mod.block.DoorCollisionBlock;
import com.raldetia.mod.registry.ModBlockEntities;
import com.raldetia.mod.registry.ModBlocks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class DoorControllerBlockEntity extends BlockEntity {
    /**
     * Each entry pairs an offset from worldPosition with the block state captured there. These
     * offsets drive collision placement, the entity box and the default move distance.
     */
    private List<StoredBlock> storedBlocks = new ArrayList<>();
    private boolean hasDoor = false;
    private boolean isOpen = false;
    private boolean isAnimating = false;
    /**
     * progress is clamped to 0..1. prevProgress holds the value before the latest step and equals
     * progress once the door is at rest.
     */
    private float progress = 0.0f;
    private float prevProgress = 0.0f;
    
    private MovementType movementType = MovementType.SLIDE;
    private DoorDirection doorDirection = DoorDirection.UP;
    
    private boolean doubleDoor = false;
    private boolean inwardSwing = false;
    private int customSlideDistance = 0; // 0 means auto
    /**
     * Counted in seconds; tick compares currentOpenTicks with autoCloseTimer * 20 ticks.
     */
    private int autoCloseTimer = 0; // 0 means no auto close
    private DoorSpeed speed = DoorSpeed.NORMAL;
    private boolean powered = false;
    
    /**
     * Whole-block offset where a sliding door's collision blocks currently stand. It is kept so
     * the old set can be cleared before the next is placed, and it is saved so a restore after
     * reload clears the right spots.
     */
    private int lastIntStepX = 0;
    private int lastIntStepY = 0;
    private int lastIntStepZ = 0;
    /**
     * Counts ticks spent resting open, for auto-close. toggleDoor resets it, and it is not written
     * to NBT.
     */
    private int currentOpenTicks = 0;

    public DoorControllerBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.DOOR_CONTROLLER.get(), pos, blockState);
    }

    public List<StoredBlock> getStoredBlocks() { return storedBlocks; }
    public boolean hasDoor() { return hasDoor; }
    public boolean isOpen() { return isOpen; }
    public boolean isAnimating() { return isAnimating; }
    public float getProgress() { return progress; }
    public float getPrevProgress() { return prevProgress; }
    
    public MovementType getMovementType() { return movementType; }
    public void setMovementType(MovementType t) { movementType = t; setChanged(); sync(); }
    
    public DoorDirection getDoorDirection() { return doorDirection; }
    public void setDoorDirection(DoorDirection d) { doorDirection = d; setChanged(); sync(); }
    
    public boolean isDoubleDoor() { return doubleDoor; }
    public void setDoubleDoor(boolean d) { doubleDoor = d; setChanged(); sync(); }
    
    public boolean isInwardSwing() { return inwardSwing; }
    public void setInwardSwing(boolean i) { inwardSwing = i; setChanged(); sync(); }
    
    public int getCustomSlideDistance() { return customSlideDistance; }
    public void setCustomSlideDistance(int d) { customSlideDistance = d; setChanged(); sync(); }
    
    public int getAutoCloseTimer() { return autoCloseTimer; }
    public void setAutoCloseTimer(int ticks) { autoCloseTimer = ticks; setChanged(); sync(); }
    
    public DoorSpeed getSpeed() { return speed; }
    public void setSpeed(DoorSpeed s) { speed = s; setChanged(); sync(); }
    
    public boolean isPowered() { return powered; }
    /**
     * Unlike the other setters, this only stores the flag, with no setChanged or client sync.
     */
    public void setPowered(boolean p) { powered = p; }

    /**
     * Runs only on the server. Sending the unchanged state with flag 3 makes the server resend
     * this block entity's update data to watching clients.
     */
    private void sync() {
        if (level != null && !level.isClientSide) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
        }
    }

    /**
     * Returns the structure's inclusive extent along the movement axis. For example, UP with Y
     * offsets from -1 to 2 gives 2 - (-1) + 1 = 4. With no stored blocks, the int subtraction
     * wraps and the result is 2.
     */
    public float getDefaultMoveDist() {
        int minY = Integer.MAX_VALUE, maxY = Integer.MIN_VALUE;
        int minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE;
        int minZ = Integer.MAX_VALUE, maxZ = Integer.MIN_VALUE;
        for (StoredBlock sb : storedBlocks) {
            BlockPos o = sb.offset();
            minX = Math.min(minX, o.getX()); maxX = Math.max(maxX, o.getX());
            minY = Math.min(minY, o.getY()); maxY = Math.max(maxY, o.getY());
            minZ = Math.min(minZ, o.getZ()); maxZ = Math.max(maxZ, o.getZ());
        }
        if (doorDirection == DoorDirection.UP || doorDirection == DoorDirection.DOWN) return (maxY - minY + 1);
        if (doorDirection == DoorDirection.LEFT || doorDirection == DoorDirection.RIGHT) return (maxX - minX + 1);
        // Any direction other than UP, DOWN, LEFT or RIGHT uses the Z extent.
        return (maxZ - minZ + 1);
    }

    /**
     * Returns true for a block without a full collision cube that is not a stair, slab, fence,
     * gate, wall, bar, trapdoor or door; a torch is one example. Capture uses this to pull such
     * neighbours in with the structure.
     */
    private boolean isFragileDecoration(BlockState st, BlockGetter blockGetter, BlockPos pos) {
        if (st.isCollisionShapeFullBlock(blockGetter, pos)) return false;
        Block b = st.getBlock();
        if (b instanceof StairBlock || b instanceof SlabBlock || b instanceof FenceBlock || b instanceof FenceGateBlock || b instanceof WallBlock || b instanceof IronBarsBlock || b instanceof TrapDoorBlock || b instanceof DoorBlock) return false;
        return true;
    }

    // --- Logical Helper Functions ---
    public void cycleMovementType() { setMovementType(movementType.next()); }
    public void cycleDoorDirection() { setDoorDirection(doorDirection.next()); }
    public void toggleDoubleDoor() { setDoubleDoor(!doubleDoor); }
    public void toggleInwardSwing() { setInwardSwing(!inwardSwing); }
    public void cycleSpeed() { setSpeed(speed.next()); }

    /**
     * Server only. It refuses with a player message when a door already exists, when the list is
     * null or empty, or when nothing capturable remains. On success it resets every setting to its
     * default and turns the captured positions into collision blocks.
     */
    public boolean createDoorFromList(List<BlockPos> list, Player player) {
        if (level == null || level.isClientSide()) return false;
        if (hasDoor) {
            player.sendSystemMessage(Component.translatable("message.customdoormod.controller_has_structure"));
            return false;
        }
        if (list == null || list.isEmpty()) {
            player.sendSystemMessage(Component.translatable("message.customdoormod.selection_empty"));
            return false;
        }

        Set<BlockPos> allCaptured = new HashSet<>(list);
        // Only neighbours of the original list are examined, so the expansion is one layer deep: a
        // decoration that touches only another added decoration is not captured.
        for (BlockPos cur : list) {
            for (Direction d : Direction.values()) {
                BlockPos neighbor = cur.relative(d);
                if (!allCaptured.contains(neighbor)) {
                    BlockState nState = level.getBlockState(neighbor);
                    if (!nState.isAir() && !nState.is(ModBlocks.DOOR_CONTROLLER.get()) && isFragileDecoration(nState, level, neighbor)) {
                        allCaptured.add(neighbor);
                    }
                }
            }
        }

        // Because the positions come from a HashSet, duplicates in the input collapse and the
        // order of storedBlocks is unspecified.
        List<StoredBlock> captured = new ArrayList<>();
        for (BlockPos cur : allCaptured) {
            BlockState st = level.getBlockState(cur);
            if (!st.isAir() && !st.is(ModBlocks.DOOR_CONTROLLER.get())) {
                BlockPos offset = cur.subtract(worldPosition);
                captured.add(new StoredBlock(offset, st));
            }
        }

        // This happens when every selected and neighbouring position was air or a controller.
        if (captured.isEmpty()) {
            player.sendSystemMessage(Component.translatable("message.customdoormod.no_valid_blocks"));
            return false;
        }

        this.storedBlocks = captured;
        this.hasDoor = true;
        this.isOpen = false;
        this.progress = 0.0f;
        this.prevProgress = 0.0f;
        this.movementType = MovementType.SLIDE;
        this.doorDirection = DoorDirection.UP;
        this.doubleDoor = false;
        this.inwardSwing = false;
        this.customSlideDistance = 0;
        this.autoCloseTimer = 0;
        this.speed = DoorSpeed.NORMAL;
        this.lastIntStepX = 0; this.lastIntStepY = 0; this.lastIntStepZ = 0;
        
        // Each captured position is overwritten with a closed collision block, so from this point
        // the original states exist only in storedBlocks.
        initCollisionBlocks();
        setChanged();
        sync();
        
        player.sendSystemMessage(Component.translatable("message.customdoormod.structure_created", captured.size()));
        level.playSound(null, worldPosition, SoundEvents.UI_BUTTON_CLICK.value(), SoundSource.BLOCKS, 1.0f, 1.2f);
        return true;
    }

    /**
     * Normalises the two corners into an inclusive box; corners (0,0,0) and (2,2,2) give 27
     * positions. There is no size limit.
     */
    public boolean createDoorFromSelection(BlockPos pos1, BlockPos pos2, Player player) {
        if (level == null || level.isClientSide()) return false;
        BlockPos min = new BlockPos(Math.min(pos1.getX(), pos2.getX()), Math.min(pos1.getY(), pos2.getY()), Math.min(pos1.getZ(), pos2.getZ()));
        BlockPos max = new BlockPos(Math.max(pos1.getX(), pos2.getX()), Math.max(pos1.getY(), pos2.getY()), Math.max(pos1.getZ(), pos2.getZ()));

        List<BlockPos> list = new ArrayList<>();
        for (BlockPos cur : BlockPos.betweenClosed(min, max)) {
            // betweenClosed reuses one mutable position while iterating, so each entry is copied;
            // without the copy every list element would be the same object.
            list.add(cur.immutable());
        }
        return createDoorFromList(list, player);
    }

    /**
     * Ignored while animating, so a door cannot reverse mid-motion. It only flips the target, and
     * tick moves progress. When called on a client, only the local fields change. A null player is
     * how auto-close calls it.
     */
    public void toggleDoor(@Nullable Player player) {
        if (!hasDoor || isAnimating || level == null) return;
        isOpen = !isOpen;
        isAnimating = true;
        currentOpenTicks = 0;
        setChanged();
        
        if (!level.isClientSide()) {
            sync();
            // Non-sliding and double doors keep their collision blocks at the original offsets, so
            // OPEN is flipped at once. A single slide relocates its blocks in tick instead.
            if (movementType != MovementType.SLIDE || doubleDoor) updateCollisionStates();
            SoundEvent sound = isOpen ? SoundEvents.IRON_DOOR_OPEN : SoundEvents.IRON_DOOR_CLOSE;
            level.playSound(null, worldPosition, sound, SoundSource.BLOCKS, 1.0f, isOpen ? 1.0f : 0.9f);
        }
    }

    /**
     * Collision blocks are cleared both at the last slide offset and at the origin, so either mode
     * is covered. A stored state is written back only where the spot now holds air or a collision
     * block; if anything else stands there, that stored state is dropped when the list is cleared.
     * Movement settings are left as they are.
     */
    public void removeDoorAndRestore() {
        if (!hasDoor || level == null || level.isClientSide()) return;
        removeCollisionBlocksAt(lastIntStepX, lastIntStepY, lastIntStepZ);
        removeCollisionBlocksAt(0, 0, 0);
        for (StoredBlock sb : storedBlocks) {
            BlockPos basePos = worldPosition.offset(sb.offset());
            if (level.getBlockState(basePos).isAir() || level.getBlockState(basePos).is(ModBlocks.DOOR_COLLISION.get())) {
                level.setBlock(basePos, sb.state(), 3);
            }
        }
        storedBlocks.clear();
        hasDoor = false;
        isOpen = false;
        progress = 0.0f;
        prevProgress = 0.0f;
        lastIntStepX = 0; lastIntStepY = 0; lastIntStepZ = 0;
        setChanged();
        sync();
    }

    /**
     * Overwrites each offset position unconditionally with a closed collision block and records
     * this controller's position on its block entity.
     */
    public void initCollisionBlocks() {
        if (level == null || level.isClientSide()) return;
        for (StoredBlock sb : storedBlocks) {
            BlockPos targetPos = worldPosition.offset(sb.offset());
            BlockState collisionState = ModBlocks.DOOR_COLLISION.get().defaultBlockState().setValue(DoorCollisionBlock.OPEN, false);
            level.setBlock(targetPos, collisionState, 3);
            if (level.getBlockEntity(targetPos) instanceof DoorCollisionBlockEntity cbe) cbe.setControllerPos(worldPosition);
        }
    }

    /**
     * Only positions that currently hold a collision block are cleared, so other blocks at the
     * shifted spots are untouched.
     */
    public void removeCollisionBlocksAt(int ox, int oy, int oz) {
        if (level == null || level.isClientSide()) return;
        for (StoredBlock sb : storedBlocks) {
            BlockPos targetPos = worldPosition.offset(sb.offset()).offset(ox, oy, oz);
            if (level.getBlockState(targetPos).is(ModBlocks.DOOR_COLLISION.get())) {
                level.setBlock(targetPos, Blocks.AIR.defaultBlockState(), 3);
            }
        }
    }

    /**
     * A collision block is placed only where the block is replaceable or air. Obstructed spots
     * stay as they are and get no collision block.
     */
    public void placeCollisionBlocksAt(int ox, int oy, int oz) {
        if (level == null || level.isClientSide()) return;
        for (StoredBlock sb : storedBlocks) {
            BlockPos targetPos = worldPosition.offset(sb.offset()).offset(ox, oy, oz);
            if (level.getBlockState(targetPos).canBeReplaced() || level.getBlockState(targetPos).isAir()) {
                level.setBlock(targetPos, ModBlocks.DOOR_COLLISION.get().defaultBlockState().setValue(DoorCollisionBlock.OPEN, false), 3);
                if (level.getBlockEntity(targetPos) instanceof DoorCollisionBlockEntity cbe) cbe.setControllerPos(worldPosition);
            }
        }
    }

    /**
     * The entity box covers the structure bounds at the current fractional offset, widened by 0.5
     * on each horizontal side and below, and reaching 3 blocks above the top face. Each entity
     * inside is moved by one tick's travel, blocksPerSecond / 20 along the door direction, which
     * is negated while closing; for example, 4 blocks per second gives 0.2 per tick.
     */
    private void carryEntities(boolean risingOrOpening) {
        if (level == null || storedBlocks.isEmpty()) return;
        int minY = Integer.MAX_VALUE, maxY = Integer.MIN_VALUE;
        int minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE;
        int minZ = Integer.MAX_VALUE, maxZ = Integer.MIN_VALUE;
        for (StoredBlock sb : storedBlocks) {
            BlockPos o = sb.offset();
            minX = Math.min(minX, o.getX()); maxX = Math.max(maxX, o.getX());
            minY = Math.min(minY, o.getY()); maxY = Math.max(maxY, o.getY());
            minZ = Math.min(minZ, o.getZ()); maxZ = Math.max(maxZ, o.getZ());
        }

        float moveDist = customSlideDistance > 0 ? customSlideDistance : getDefaultMoveDist();
        float curOffset = progress * moveDist;
        float curX = doorDirection.getStepX() * curOffset, curY = doorDirection.getStepY() * curOffset, curZ = doorDirection.getStepZ() * curOffset;

        AABB box = new AABB(
            worldPosition.getX() + minX + curX - 0.5, worldPosition.getY() + minY + curY - 0.5, worldPosition.getZ() + minZ + curZ - 0.5,
            worldPosition.getX() + maxX + curX + 1.5, worldPosition.getY() + maxY + curY + 4.0, worldPosition.getZ() + maxZ + curZ + 1.5
        );

        float mult = risingOrOpening ? 1.0f : -1.0f;
        double bpt = speed.getBlocksPerSecond() / 20.0f;
        double vx = doorDirection.getStepX() * bpt * mult, vy = doorDirection.getStepY() * bpt * mult, vz = doorDirection.getStepZ() * bpt * mult;

        // Spectator players are excluded. Every other entity in the box is moved directly, given
        // the same velocity, has its fall distance cleared and is marked on ground.
        List<Entity> riders = level.getEntities((Entity) null, box, e -> !(e instanceof Player p && p.isSpectator()));
        for (Entity rider : riders) {
            rider.move(MoverType.SHULKER_BOX, new Vec3(vx, vy, vz));
            rider.setDeltaMovement(vx, vy, vz);
            rider.hasImpulse = true; rider.fallDistance = 0; rider.setOnGround(true);
        }
    }

    /**
     * Updates OPEN only at the original offsets. Only the non-sliding and double modes use it,
     * because their collision blocks never move.
     */
    public void updateCollisionStates() {
        if (level == null || level.isClientSide()) return;
        for (StoredBlock sb : storedBlocks) {
            BlockPos targetPos = worldPosition.offset(sb.offset());
            BlockState cur = level.getBlockState(targetPos);
            if (cur.is(ModBlocks.DOOR_COLLISION.get())) {
                level.setBlock(targetPos, cur.setValue(DoorCollisionBlock.OPEN, isOpen), 3);
            }
        }
    }

    /**
     * Each tick advances progress by (blocksPerSecond / 20) / distance, so a full swing takes
     * distance * 20 / blocksPerSecond ticks. For example, a distance of 4 at 2 blocks per second
     * gives a step of 0.025, which is 40 ticks. Math.max keeps the divisor at least 1.
     */
    public void tick(Level level, BlockPos pos, BlockState state) {
        if (!hasDoor || storedBlocks.isEmpty()) return;
        float target = isOpen ? 1.0f : 0.0f;
        if (progress != target) {
            float oldP = progress;
            float step = (speed.getBlocksPerSecond() / 20.0f) / Math.max(1.0f, (customSlideDistance > 0 ? customSlideDistance : getDefaultMoveDist()));
            if (isOpen) progress = Math.min(1.0f, progress + step); else progress = Math.max(0.0f, progress - step);
            prevProgress = oldP;

            if (movementType == MovementType.SLIDE && !doubleDoor) {
                float moveDist = customSlideDistance > 0 ? customSlideDistance : getDefaultMoveDist();
                float curOffset = progress * moveDist;
                // The offset is rounded to whole blocks; for example, UP with distance 4 at
                // progress 0.4 gives 1.6, which rounds to 2. Collision blocks jump only when this
                // rounded step changes.
                int intStepX = Math.round(doorDirection.getStepX() * curOffset), intStepY = Math.round(doorDirection.getStepY() * curOffset), intStepZ = Math.round(doorDirection.getStepZ() * curOffset);
                if (intStepX != lastIntStepX || intStepY != lastIntStepY || intStepZ != lastIntStepZ) {
                    // The world is changed only on the server, but both sides update lastIntStep
                    // so they track the same step.
                    if (!level.isClientSide()) {
                        removeCollisionBlocksAt(lastIntStepX, lastIntStepY, lastIntStepZ);
                        placeCollisionBlocksAt(intStepX, intStepY, intStepZ);
                    }
                    lastIntStepX = intStepX; lastIntStepY = intStepY; lastIntStepZ = intStepZ;
                }
                // Called on both sides on every moving tick of a single slide.
                carryEntities(isOpen);
            }

            // On arrival the server re-places the collision blocks at the exact resting offset
            // (full distance or 0), marks the entity changed and sends an update, so clients
            // receive isAnimating false.
            if (progress == target) {
                isAnimating = false;
                if (!level.isClientSide()) {
                    if (movementType == MovementType.SLIDE && !doubleDoor) {
                        removeCollisionBlocksAt(lastIntStepX, lastIntStepY, lastIntStepZ);
                        float moveDist = customSlideDistance > 0 ? customSlideDistance : getDefaultMoveDist();
                        float finalOff = target * moveDist;
                        int fx = Math.round(doorDirection.getStepX() * finalOff), fy = Math.round(doorDirection.getStepY() * finalOff), fz = Math.round(doorDirection.getStepZ() * finalOff);
                        placeCollisionBlocksAt(fx, fy, fz);
                        lastIntStepX = fx; lastIntStepY = fy; lastIntStepZ = fz;
                    }
                    setChanged();
                    level.sendBlockUpdated(pos, state, state, 3);
                }
            }
        } else {
            prevProgress = progress;
            // Auto-close counts only on the server and only while resting open; for example, a
            // timer of 5 closes the door after 100 ticks.
            if (isOpen && !isAnimating && autoCloseTimer > 0 && !level.isClientSide()) {
                currentOpenTicks++;
                if (currentOpenTicks >= autoCloseTimer * 20) toggleDoor(null);
            }
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putBoolean("hasDoor", hasDoor);
        tag.putBoolean("isOpen", isOpen);
        tag.putBoolean("isAnimating", isAnimating);
        tag.putFloat("progress", progress);
        tag.putFloat("prevProgress", prevProgress);
        tag.putString("movementType", movementType.name());
        tag.putString("doorDirection", doorDirection.name());
        tag.putBoolean("doubleDoor", doubleDoor);
        tag.putBoolean("inwardSwing", inwardSwing);
        tag.putInt("customSlideDistance", customSlideDistance);
        tag.putInt("autoCloseTimer", autoCloseTimer);
        tag.putString("speed", speed.name());
        tag.putBoolean("powered", powered);
        tag.putInt("lastIntStepX", lastIntStepX);
        tag.putInt("lastIntStepY", lastIntStepY);
        tag.putInt("lastIntStepZ", lastIntStepZ);
        ListTag listTag = new ListTag();
        for (StoredBlock sb : storedBlocks) listTag.add(sb.save());
        tag.put("blocks", listTag);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        this.hasDoor = tag.getBoolean("hasDoor");
        this.isOpen = tag.getBoolean("isOpen");
        this.isAnimating = tag.getBoolean("isAnimating");
        this.progress = tag.getFloat("progress");
        this.prevProgress = tag.getFloat("prevProgress");
        if (tag.contains("movementType")) try { this.movementType = MovementType.valueOf(tag.getString("movementType")); } catch (Exception ignored) {}
        if (tag.contains("doorDirection")) try { this.doorDirection = DoorDirection.valueOf(tag.getString("doorDirection")); } catch (Exception ignored) {}
        this.doubleDoor = tag.getBoolean("doubleDoor");
        this.inwardSwing = tag.getBoolean("inwardSwing");
        this.customSlideDistance = tag.getInt("customSlideDistance");
        this.autoCloseTimer = tag.getInt("autoCloseTimer");
        if (tag.contains("speed")) try { this.speed = DoorSpeed.valueOf(tag.getString("speed")); } catch (Exception e) { this.speed = DoorSpeed.NORMAL; }
        this.powered = tag.getBoolean("powered");
        this.lastIntStepX = tag.getInt("lastIntStepX");
        this.lastIntStepY = tag.getInt("lastIntStepY");
        this.lastIntStepZ = tag.getInt("lastIntStepZ");
        this.storedBlocks.clear();
        if (tag.contains("blocks")) {
            ListTag listTag = tag.getList("blocks", Tag.TAG_COMPOUND);
            for (int i = 0; i < listTag.size(); i++) this.storedBlocks.add(StoredBlock.load(listTag.getCompound(i), registries));
        }
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        saveAdditional(tag, registries);
        return tag;
    }

    @Override
    @Nullable
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
