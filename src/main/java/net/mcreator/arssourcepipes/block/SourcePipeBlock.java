/*
 * Defines a pipe block that links to other pipes and to neighbouring block entities it recognises
 * as Source machines. It keeps one connection flag and one machine flag per side in its block
 * state. Placement and neighbour updates recompute those flags, and the shape methods build the
 * hitbox from them. Once placed, the block reschedules itself every tick and hands each tick to
 * SourcePipeTickProcedure. Clicking a side that faces a machine cycles a per-face mode and insert
 * priority, both stored in the block entity's persistent data.
 */
package net.mcreator.arssourcepipes.block;

import java.lang.reflect.Method;

import javax.annotation.Nullable;

import net.mcreator.arssourcepipes.block.entity.SourcePipeBlockEntity;
import net.mcreator.arssourcepipes.procedures.SourcePipeTickProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Block half of the pipe; the paired SourcePipeBlockEntity holds the per-face settings and the
 * container that is dropped on removal and read for comparator output.
 */
public class SourcePipeBlock extends Block implements EntityBlock {

	/**
	 * Per-side connection flags: true when the neighbour on that side is another pipe or a Source
	 * machine, so the tube arm on that side is drawn.
	 */
	public static final BooleanProperty NORTH = BooleanProperty.create("north");
	public static final BooleanProperty SOUTH = BooleanProperty.create("south");
	public static final BooleanProperty EAST = BooleanProperty.create("east");
	public static final BooleanProperty WEST = BooleanProperty.create("west");
	public static final BooleanProperty UP = BooleanProperty.create("up");
	public static final BooleanProperty DOWN = BooleanProperty.create("down");

	/**
	 * Per-side machine flags: true only when the neighbour is a non-pipe block entity that passes
	 * supportsSource. Because canConnect falls back to isSourceMachine, a true machine flag always
	 * comes with a true connection flag on the same side.
	 */
	public static final BooleanProperty NORTH_MACHINE = BooleanProperty.create("north_machine");
	public static final BooleanProperty SOUTH_MACHINE = BooleanProperty.create("south_machine");
	public static final BooleanProperty EAST_MACHINE = BooleanProperty.create("east_machine");
	public static final BooleanProperty WEST_MACHINE = BooleanProperty.create("west_machine");
	public static final BooleanProperty UP_MACHINE = BooleanProperty.create("up_machine");
	public static final BooleanProperty DOWN_MACHINE = BooleanProperty.create("down_machine");

	/**
	 * Boxes are in pixel units of a 16-unit block; the core is a 3.5-wide cube centred at 8, and
	 * each tube runs from a core face out to the block edge.
	 */
	private static final VoxelShape CORE = Block.box(6.25D, 6.25D, 6.25D, 9.75D, 9.75D, 9.75D);
	private static final VoxelShape NORTH_TUBE = Block.box(6.25D, 6.25D, 0.0D, 9.75D, 9.75D, 6.25D);
	private static final VoxelShape SOUTH_TUBE = Block.box(6.25D, 6.25D, 9.75D, 9.75D, 9.75D, 16.0D);
	private static final VoxelShape WEST_TUBE = Block.box(0.0D, 6.25D, 6.25D, 6.25D, 9.75D, 9.75D);
	private static final VoxelShape EAST_TUBE = Block.box(9.75D, 6.25D, 6.25D, 16.0D, 9.75D, 9.75D);
	private static final VoxelShape UP_TUBE = Block.box(6.25D, 9.75D, 6.25D, 9.75D, 16.0D, 9.75D);
	private static final VoxelShape DOWN_TUBE = Block.box(6.25D, 0.0D, 6.25D, 9.75D, 6.25D, 9.75D);

	/**
	 * Connector plates are 5 units across and 1.5 deep, wider than the 3.5-unit tube, so a flange
	 * appears at the block edge where the pipe meets a machine.
	 */
	private static final VoxelShape NORTH_CONNECTOR = Block.box(5.5D, 5.5D, 0.0D, 10.5D, 10.5D, 1.5D);
	private static final VoxelShape SOUTH_CONNECTOR = Block.box(5.5D, 5.5D, 14.5D, 10.5D, 10.5D, 16.0D);
	private static final VoxelShape WEST_CONNECTOR = Block.box(0.0D, 5.5D, 5.5D, 1.5D, 10.5D, 10.5D);
	private static final VoxelShape EAST_CONNECTOR = Block.box(14.5D, 5.5D, 5.5D, 16.0D, 10.5D, 10.5D);
	private static final VoxelShape UP_CONNECTOR = Block.box(5.5D, 14.5D, 5.5D, 10.5D, 16.0D, 10.5D);
	private static final VoxelShape DOWN_CONNECTOR = Block.box(5.5D, 0.0D, 5.5D, 10.5D, 1.5D, 10.5D);

	/**
	 * noOcclusion and a false redstone-conductor predicate stop the thin pipe from hiding
	 * neighbouring faces or conducting redstone power the way a solid block would.
	 */
	public SourcePipeBlock() {
		super(BlockBehaviour.Properties.of().sound(SoundType.METAL).strength(1f, 10f).noOcclusion()
				.isRedstoneConductor((bs, br, bp) -> false));

		// All twelve flags start false; real values are filled in by getStateForPlacement and
		// updateShape.
		this.registerDefaultState(this.stateDefinition.any()
				.setValue(NORTH, false)
				.setValue(SOUTH, false)
				.setValue(EAST, false)
				.setValue(WEST, false)
				.setValue(UP, false)
				.setValue(DOWN, false)
				.setValue(NORTH_MACHINE, false)
				.setValue(SOUTH_MACHINE, false)
				.setValue(EAST_MACHINE, false)
				.setValue(WEST_MACHINE, false)
				.setValue(UP_MACHINE, false)
				.setValue(DOWN_MACHINE, false)
		);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		// Every property used with setValue must be registered here, or setting it throws.
		builder.add(NORTH, SOUTH, EAST, WEST, UP, DOWN,
				NORTH_MACHINE, SOUTH_MACHINE, EAST_MACHINE, WEST_MACHINE, UP_MACHINE, DOWN_MACHINE);
	}

	/**
	 * Reads all six neighbours of the clicked position, so a newly placed pipe joins existing
	 * pipes and machines at once; it never returns null despite the annotation.
	 */
	@Nullable
	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();

		return this.defaultBlockState()
				.setValue(NORTH, canConnect(level, pos.north()))
				.setValue(SOUTH, canConnect(level, pos.south()))
				.setValue(EAST, canConnect(level, pos.east()))
				.setValue(WEST, canConnect(level, pos.west()))
				.setValue(UP, canConnect(level, pos.above()))
				.setValue(DOWN, canConnect(level, pos.below()))
				.setValue(NORTH_MACHINE, isSourceMachine(level, pos.north()))
				.setValue(SOUTH_MACHINE, isSourceMachine(level, pos.south()))
				.setValue(EAST_MACHINE, isSourceMachine(level, pos.east()))
				.setValue(WEST_MACHINE, isSourceMachine(level, pos.west()))
				.setValue(UP_MACHINE, isSourceMachine(level, pos.above()))
				.setValue(DOWN_MACHINE, isSourceMachine(level, pos.below()));
	}

	/**
	 * Only the side facing the changed neighbour is recomputed, and both flags are read fresh from
	 * the level at neighborPos rather than from the passed neighbour state. Example: a machine
	 * placed to the east sets EAST and EAST_MACHINE to true and leaves the other ten flags as they
	 * were.
	 */
	@Override
	public BlockState updateShape(BlockState state, Direction direction, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		boolean connect = canConnect(level, neighborPos);
		boolean machine = isSourceMachine(level, neighborPos);

		return switch (direction) {
			case NORTH -> state.setValue(NORTH, connect).setValue(NORTH_MACHINE, machine);
			case SOUTH -> state.setValue(SOUTH, connect).setValue(SOUTH_MACHINE, machine);
			case EAST  -> state.setValue(EAST,  connect).setValue(EAST_MACHINE,  machine);
			case WEST  -> state.setValue(WEST,  connect).setValue(WEST_MACHINE,  machine);
			case UP    -> state.setValue(UP,    connect).setValue(UP_MACHINE,    machine);
			case DOWN  -> state.setValue(DOWN,  connect).setValue(DOWN_MACHINE,  machine);
		};
	}

	/**
	 * True for any pipe without a block entity check; otherwise the result comes from
	 * isSourceMachine.
	 */
	private static boolean canConnect(LevelAccessor level, BlockPos pos) {
		BlockState otherState = level.getBlockState(pos);

		if (otherState.getBlock() instanceof SourcePipeBlock) {
			return true;
		}

		return isSourceMachine(level, pos);
	}

	private static boolean isSourceMachine(LevelAccessor level, BlockPos pos) {
		BlockState otherState = level.getBlockState(pos);

		// Pipes are excluded whatever their block entity declares, so a pipe-to-pipe link never
		// draws a connector plate or accepts mode settings.
		if (otherState.getBlock() instanceof SourcePipeBlock) {
			return false;
		}

		// A neighbour without a block entity never counts as a machine.
		BlockEntity be = level.getBlockEntity(pos);

		return be != null && supportsSource(be);
	}

	// Any block entity whose class hierarchy declares a no-arg getSource() counts as a Source machine
	private static boolean supportsSource(BlockEntity be) {
		// getDeclaredMethods lists only methods declared on that exact class, so each superclass
		// is checked in turn. Any getSource with zero parameters matches regardless of return type
		// or visibility, and overloads that take arguments are skipped.
		Class<?> current = be.getClass();

		while (current != null) {
			Method[] methods = current.getDeclaredMethods();

			for (Method method : methods) {
				if (!method.getName().equals("getSource")) {
					continue;
				}

				if (method.getParameterCount() != 0) {
					continue;
				}

				return true;
			}

			// The walk ends after Object, whose superclass is null, and the method then returns
			// false.
			current = current.getSuperclass();
		}

		return false;
	}

	/**
	 * Unions the core with one tube per connected side and adds a connector only inside that
	 * side's connection check. Example: with NORTH and NORTH_MACHINE true and every other flag
	 * false, the result is the core plus the z 0 to 6.25 tube plus the z 0 to 1.5 plate.
	 */
	private static VoxelShape getPipeShape(BlockState state) {
		VoxelShape shape = CORE;

		if (state.getValue(NORTH)) {
			shape = Shapes.or(shape, NORTH_TUBE);

			if (state.getValue(NORTH_MACHINE)) {
				shape = Shapes.or(shape, NORTH_CONNECTOR);
			}
		}

		if (state.getValue(SOUTH)) {
			shape = Shapes.or(shape, SOUTH_TUBE);

			if (state.getValue(SOUTH_MACHINE)) {
				shape = Shapes.or(shape, SOUTH_CONNECTOR);
			}
		}

		if (state.getValue(WEST)) {
			shape = Shapes.or(shape, WEST_TUBE);

			if (state.getValue(WEST_MACHINE)) {
				shape = Shapes.or(shape, WEST_CONNECTOR);
			}
		}

		if (state.getValue(EAST)) {
			shape = Shapes.or(shape, EAST_TUBE);

			if (state.getValue(EAST_MACHINE)) {
				shape = Shapes.or(shape, EAST_CONNECTOR);
			}
		}

		if (state.getValue(UP)) {
			shape = Shapes.or(shape, UP_TUBE);

			if (state.getValue(UP_MACHINE)) {
				shape = Shapes.or(shape, UP_CONNECTOR);
			}
		}

		if (state.getValue(DOWN)) {
			shape = Shapes.or(shape, DOWN_TUBE);

			if (state.getValue(DOWN_MACHINE)) {
				shape = Shapes.or(shape, DOWN_CONNECTOR);
			}
		}

		return shape;
	}

	/**
	 * Outline, collision and visual shapes all share getPipeShape, so players collide with exactly
	 * the tubes they see.
	 */
	@Override
	public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return getPipeShape(state);
	}

	@Override
	public VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return getPipeShape(state);
	}

	@Override
	public VoxelShape getVisualShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return getPipeShape(state);
	}

	/**
	 * Zero lets light pass through the pipe instead of being blocked.
	 */
	@Override
	public int getLightBlock(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 0;
	}

	/**
	 * Scheduling a tick one tick after placement starts the self-renewing loop in tick.
	 */
	@Override
	public void onPlace(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
		super.onPlace(blockstate, world, pos, oldState, moving);
		world.scheduleTick(pos, this, 1);
	}

	/**
	 * Runs as a server tick, passes the block coordinates to SourcePipeTickProcedure, then
	 * reschedules one tick ahead, so the procedure runs every game tick for as long as the block
	 * stays in place.
	 */
	@Override
	public void tick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
		super.tick(blockstate, world, pos, random);
		SourcePipeTickProcedure.execute(world, pos.getX(), pos.getY(), pos.getZ());
		world.scheduleTick(pos, this, 1);
	}

	/**
	 * The face the player clicked selects which side is configured, and every path returns
	 * SUCCESS.
	 */
	@Override
	public InteractionResult useWithoutItem(BlockState blockstate, Level world, BlockPos pos, Player entity, BlockHitResult hit) {
		Direction direction = hit.getDirection();

		// A face without a machine only gets a status message from the server side and no data
		// changes.
		if (!isMachineConnection(blockstate, direction)) {
			if (!world.isClientSide) {
				entity.displayClientMessage(Component.literal("§7この面はSource機器に接続されていません"), true);
			}

			return InteractionResult.SUCCESS;
		}

		// Only the server changes data; the client just returns SUCCESS.
		if (!world.isClientSide) {
			BlockEntity be = world.getBlockEntity(pos);

			if (be instanceof SourcePipeBlockEntity pipe) {
				// Mode per face: 0 = unset, 1 = extract, 2 = insert
				String key = "source_pipe_mode_" + direction.getName();
				// Keys use the lowercase side name, such as source_pipe_mode_east and
				// source_pipe_priority_east, giving each of the six faces its own pair.
				String priorityKey = "source_pipe_priority_" + direction.getName();

				// A missing key reads as 0, so an unconfigured face starts unset.
				int current = pipe.getPersistentData().getInt(key);

				// Sneak-clicking a face already in insert mode cycles its priority through 0, 1, 2
				// and back to 0 and leaves the mode alone. Example: priority 2 gives (2 + 1) % 3 =
				// 0.
				if (entity.isShiftKeyDown() && current == 2) {
					int currentPriority = pipe.getPersistentData().getInt(priorityKey);
					int nextPriority = (currentPriority + 1) % 3;

					pipe.getPersistentData().putInt(priorityKey, nextPriority);
					// setChanged marks the block entity for saving, and sendBlockUpdated with flag
					// 3 pushes the new data to clients.
					pipe.setChanged();

					world.sendBlockUpdated(pos, blockstate, blockstate, 3);

					// Each priority label starts with a section-sign colour code, and any value
					// other than 1 or 2 falls to the default label.
					String priorityText = switch (nextPriority) {
						case 1 -> "§b高";
						case 2 -> "§d最優先";
						default -> "§9通常";
					};

					entity.displayClientMessage(Component.literal("搬入優先度 [" + direction.getName() + "] : " + priorityText), true);
					return InteractionResult.SUCCESS;
				}

				// Without sneaking the mode cycles 0 to 1 to 2 to 0, and any out-of-range stored
				// value also goes to 0. Sneaking on a face that is not in insert mode clears it to
				// 0.
				int next = entity.isShiftKeyDown() ? 0 : switch (current) {
					case 0 -> 1;
					case 1 -> 2;
					default -> 0;
				};

				pipe.getPersistentData().putInt(key, next);

				// Leaving insert mode resets the priority to 0, so a face switched back to insert
				// later starts at the default priority instead of its old one.
				if (next != 2) {
					pipe.getPersistentData().putInt(priorityKey, 0);
				}

				pipe.setChanged();

				world.sendBlockUpdated(pos, blockstate, blockstate, 3);

				// The default case covers 0 and shows the unset label.
				String modeText = switch (next) {
					case 1 -> "§c搬出";
					case 2 -> "§9搬入";
					default -> "§7無指定";
				};

				entity.displayClientMessage(Component.literal("Source Pipe [" + direction.getName() + "] : " + modeText), true);
			}
		}

		return InteractionResult.SUCCESS;
	}

	/**
	 * hasProperty checks each flag before getValue, which would throw if the state lacked that
	 * property.
	 */
	private static boolean isMachineConnection(BlockState state, Direction direction) {
		return switch (direction) {
			case NORTH -> state.hasProperty(NORTH_MACHINE) && state.getValue(NORTH_MACHINE);
			case SOUTH -> state.hasProperty(SOUTH_MACHINE) && state.getValue(SOUTH_MACHINE);
			case EAST  -> state.hasProperty(EAST_MACHINE) && state.getValue(EAST_MACHINE);
			case WEST  -> state.hasProperty(WEST_MACHINE) && state.getValue(WEST_MACHINE);
			case UP    -> state.hasProperty(UP_MACHINE) && state.getValue(UP_MACHINE);
			case DOWN  -> state.hasProperty(DOWN_MACHINE) && state.getValue(DOWN_MACHINE);
		};
	}

	/**
	 * Returns the block entity only when it implements MenuProvider, and null otherwise.
	 */
	@Override
	public MenuProvider getMenuProvider(BlockState state, Level worldIn, BlockPos pos) {
		BlockEntity tileEntity = worldIn.getBlockEntity(pos);

		return tileEntity instanceof MenuProvider menuProvider ? menuProvider : null;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new SourcePipeBlockEntity(pos, state);
	}

	/**
	 * Forwards block events to the block entity and reports whether it handled them; with no block
	 * entity the result is false.
	 */
	@Override
	public boolean triggerEvent(BlockState state, Level world, BlockPos pos, int eventID, int eventParam) {
		super.triggerEvent(state, world, pos, eventID, eventParam);

		BlockEntity blockEntity = world.getBlockEntity(pos);

		return blockEntity != null && blockEntity.triggerEvent(eventID, eventParam);
	}

	/**
	 * Contents drop only when the block is replaced by a different block, not on state-only
	 * changes such as a flag flip from updateShape; super.onRemove is called only in that case
	 * too.
	 */
	@Override
	public void onRemove(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
		if (state.getBlock() != newState.getBlock()) {
			BlockEntity blockEntity = world.getBlockEntity(pos);

			if (blockEntity instanceof SourcePipeBlockEntity be) {
				Containers.dropContents(world, pos, be);
				// Comparators reading this block are updated after its container has been emptied.
				world.updateNeighbourForOutputSignal(pos, this);
			}

			super.onRemove(state, world, pos, newState, isMoving);
		}
	}

	@Override
	public boolean hasAnalogOutputSignal(BlockState state) {
		return true;
	}

	/**
	 * Comparator strength comes from how full the block entity's container is, and is 0 when that
	 * entity is missing.
	 */
	@Override
	public int getAnalogOutputSignal(BlockState blockState, Level world, BlockPos pos) {
		BlockEntity tileentity = world.getBlockEntity(pos);

		if (tileentity instanceof SourcePipeBlockEntity be) {
			return AbstractContainerMenu.getRedstoneSignalFromContainer(be);
		}

		return 0;
	}
}
