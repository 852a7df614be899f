/*
 * Moves Source between block entities next to a connected group of pipe blocks, with one transfer
 * step per call for the whole group. tick flood-fills from the given pipe and elects the pipe with
 * the lowest packed position as controller, so only one pipe's call continues. That call applies
 * the redstone gate from SourcePipeConfig, then collects endpoints from each pipe's per-side mode
 * in persistent data: 1 marks a source and 2 a target. Endpoints are driven by reflection through
 * getSource, addSource and removeSource methods found anywhere up their class hierarchy. Static
 * round-robin cursors, keyed by dimension and controller position, carry across calls. After a
 * successful move, markNetworkFlowing stamps every pipe with a flow deadline and the active
 * endpoints.
 */
package net.mcreator.arssourcepipes;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.mcreator.arssourcepipes.init.ArsSourcePipesModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class SourcePipeTransfer {

	/**
	 * Caps the breadth-first search; pipes reached after 256 are not added, and their endpoints
	 * take no part in that call.
	 */
	private static final int MAX_PIPES = 256;
	/**
	 * The flow marker expires this many game ticks after the transfer that set it.
	 */
	private static final int FLOW_VISUAL_TICKS = 6;

	/**
	 * Each map holds the index at which the next call starts scanning, per network id; the stored
	 * value may exceed the current list size and is reduced with floorMod.
	 */
	private static final Map<String, Integer> sourceCursor = new HashMap<>();
	private static final Map<String, Integer> targetCursor = new HashMap<>();

	public static void tick(Level level, BlockPos start) {
		// Source is moved only on the server side; client calls stop here.
		if (level == null || level.isClientSide())
			return;
		if (!isPipe(level, start))
			return;

		Set<BlockPos> pipes = new HashSet<>();
		ArrayDeque<BlockPos> queue = new ArrayDeque<>();
		queue.add(start);
		BlockPos controller = start;

		while (!queue.isEmpty() && pipes.size() < MAX_PIPES) {
			BlockPos pos = queue.removeFirst();
			// A position can be queued more than once before it is visited, so duplicates are
			// dropped here when dequeued.
			if (pipes.contains(pos) || !isPipe(level, pos))
				continue;

			pipes.add(pos);
			// The minimum asLong is the same from whichever pipe the fill starts, as long as the
			// whole network fits under the cap, so exactly one pipe per network passes the check
			// below.
			if (pos.asLong() < controller.asLong())
				controller = pos;

			for (Direction direction : Direction.values()) {
				BlockPos next = pos.relative(direction);
				if (isPipe(level, next) && !pipes.contains(next))
					queue.addLast(next);
			}
		}

		// Only the pipe with the lowest position in the network performs the transfer
		if (!start.equals(controller))
			return;

		String redstoneControl = SourcePipeConfig.getRedstoneControl();
		// The network counts as powered if any one of its pipes receives a signal; "high" requires
		// power and "low" requires none.
		if (!"ignore".equals(redstoneControl)) {
			boolean networkPowered = false;
			for (BlockPos pipePos : pipes) {
				if (level.hasNeighborSignal(pipePos)) {
					networkPowered = true;
					break;
				}
			}
			if ("high".equals(redstoneControl) && !networkPowered)
				return;
			if ("low".equals(redstoneControl) && networkPowered)
				return;
		}

		// Example: "minecraft:overworld:" followed by the controller's packed position, so
		// networks in different dimensions keep separate cursors.
		String networkId = level.dimension().location().toString() + ":" + controller.asLong();

		List<BlockEntity> sources = new ArrayList<>();
		List<BlockEntity> targets = new ArrayList<>();
		Set<BlockPos> sourcePositions = new HashSet<>();
		Set<BlockPos> targetPositions = new HashSet<>();
		Map<BlockPos, Integer> targetPriorities = new HashMap<>();
		Map<BlockPos, BlockPos> sourcePipeByEndpoint = new HashMap<>();
		Map<BlockPos, Direction> sourceDirByEndpoint = new HashMap<>();
		Map<BlockPos, BlockPos> targetPipeByEndpoint = new HashMap<>();
		Map<BlockPos, Direction> targetDirByEndpoint = new HashMap<>();

		for (BlockPos pipePos : pipes) {
			BlockEntity pipeEntity = level.getBlockEntity(pipePos);
			if (pipeEntity == null)
				continue;

			for (Direction direction : Direction.values()) {
				String key = "source_pipe_mode_" + direction.getName();
				// A missing key reads as 0 (off); values other than 1 and 2 are also ignored.
				int mode = pipeEntity.getPersistentData().getInt(key);
				if (mode == 0)
					continue;

				BlockPos endpointPos = pipePos.relative(direction);
				// A neighbouring pipe is part of the network, never an endpoint.
				if (isPipe(level, endpointPos))
					continue;
				BlockEntity endpoint = level.getBlockEntity(endpointPos);
				if (endpoint == null || !supportsSource(endpoint))
					continue;

				if (mode == 1) {
					BlockPos endpointKey = endpointPos.immutable();
					// When several pipe sides touch the same endpoint, the first one met in set
					// iteration order is the one recorded for the flow display.
					sourcePipeByEndpoint.putIfAbsent(endpointKey, pipePos.immutable());
					sourceDirByEndpoint.putIfAbsent(endpointKey, direction);
					if (sourcePositions.add(endpointKey))
						sources.add(endpoint);
				} else if (mode == 2) {
					BlockPos endpointKey = endpointPos.immutable();
					targetPipeByEndpoint.putIfAbsent(endpointKey, pipePos.immutable());
					targetDirByEndpoint.putIfAbsent(endpointKey, direction);
					String priorityKey = "source_pipe_priority_" + direction.getName();
					// Priority is clamped to 0–2; merge keeps the highest, so an endpoint facing
					// target sides with priorities 0 and 2 is treated as 2.
					int priority = Math.max(0, Math.min(2, pipeEntity.getPersistentData().getInt(priorityKey)));
					targetPriorities.merge(endpointKey, priority, Math::max);
					if (targetPositions.add(endpointKey))
						targets.add(endpoint);
				}
			}
		}

		if (sources.isEmpty() || targets.isEmpty())
			return;

		Comparator<BlockEntity> comparator = Comparator.comparingLong(be -> be.getBlockPos().asLong());
		// Sorting gives a stable order, so stored cursor indices point at the same endpoints while
		// the network is unchanged.
		sources.sort(comparator);
		// Higher-priority targets come first; ties are ordered by position.
		targets.sort(Comparator
				.comparingInt((BlockEntity be) -> targetPriorities.getOrDefault(be.getBlockPos(), 0)).reversed()
				.thenComparingLong(be -> be.getBlockPos().asLong()));

		// Example: a stored cursor of 5 with 3 sources starts at index 2; floorMod keeps stale
		// cursors within range.
		int sourceStart = Math.floorMod(sourceCursor.getOrDefault(networkId, 0), sources.size());
		int targetStart = Math.floorMod(targetCursor.getOrDefault(networkId, 0), targets.size());

		for (int sourceOffset = 0; sourceOffset < sources.size(); sourceOffset++) {
			int sourceIndex = (sourceStart + sourceOffset) % sources.size();
			BlockEntity source = sources.get(sourceIndex);

			int sourceBefore = getSource(source);
			if (sourceBefore <= 0)
				continue;

			// Each pass re-scans the targets from the cursor but accepts only one priority level,
			// so every priority-2 target is tried before any priority-1 target.
			for (int priority = 2; priority >= 0; priority--) {
				for (int targetOffset = 0; targetOffset < targets.size(); targetOffset++) {
					int targetIndex = (targetStart + targetOffset) % targets.size();
					BlockEntity target = targets.get(targetIndex);
					int targetPriority = targetPriorities.getOrDefault(target.getBlockPos(), 0);
					if (targetPriority != priority)
						continue;
					// The same block can be collected as both a source and a target from different
					// sides, so it would otherwise feed itself.
					if (source == target)
						continue;

					sourceBefore = getSource(source);
					if (sourceBefore <= 0)
						break;

					int targetBefore = getSource(target);
					// Example: rate 50 with 30 Source available gives 30.
					int wanted = Math.min(SourcePipeConfig.getTransferRate(), sourceBefore);
					if (wanted <= 0)
						continue;

					invokeAmount(source, "removeSource", wanted);

					int sourceAfterRemove = getSource(source);
					// The amount moved is measured from the change in the source's stored amount
					// rather than taken from the request; if nothing left the source, the next
					// source is tried.
					int removed = Math.max(0, sourceBefore - sourceAfterRemove);
					if (removed <= 0)
						break;

					invokeAmount(target, "addSource", removed);
					int targetAfter = getSource(target);
					// Example: 50 removed, target rose from 980 to 1000, so 20 were added and 30
					// are refunded below.
					int added = Math.max(0, targetAfter - targetBefore);
					if (added > removed)
						added = removed;

					// Give back whatever the target could not accept
					int refund = removed - added;
					if (refund > 0)
						invokeAmount(source, "addSource", refund);

					// If the target took nothing, the full amount was refunded and the scan moves
					// on to the next target.
					if (added > 0) {
						BlockPos activeSourceEndpoint = source.getBlockPos();
						BlockPos activeTargetEndpoint = target.getBlockPos();
						BlockPos activeSourcePipe = sourcePipeByEndpoint.get(activeSourceEndpoint);
						Direction activeSourceDir = sourceDirByEndpoint.get(activeSourceEndpoint);
						BlockPos activeTargetPipe = targetPipeByEndpoint.get(activeTargetEndpoint);
						Direction activeTargetDir = targetDirByEndpoint.get(activeTargetEndpoint);
						markNetworkFlowing(level, pipes, activeSourcePipe, activeSourceDir, activeTargetPipe,
								activeTargetDir);
						// Example: with 3 sources and sourceIndex 2, the next call starts at index
						// 0.
						sourceCursor.put(networkId, (sourceIndex + 1) % sources.size());
						targetCursor.put(networkId, (targetIndex + 1) % targets.size());
						// At most one source-target pair moves Source per tick. The next tick
						// starts at the following source and the following target.
						return;
					}
				}
			}
		}
	}

	/**
	 * Stamps every pipe in the network, not just those on the path; the four active-endpoint
	 * values are written only when all of them are known.
	 */
	private static void markNetworkFlowing(Level level, Set<BlockPos> pipes, BlockPos activeSourcePipe,
			Direction activeSourceDir, BlockPos activeTargetPipe, Direction activeTargetDir) {
		long flowUntil = level.getGameTime() + FLOW_VISUAL_TICKS;
		for (BlockPos pipePos : pipes) {
			BlockEntity pipeEntity = level.getBlockEntity(pipePos);
			if (pipeEntity == null)
				continue;
			pipeEntity.getPersistentData().putLong("source_pipe_flow_until", flowUntil);
			if (activeSourcePipe != null && activeSourceDir != null && activeTargetPipe != null && activeTargetDir != null) {
				pipeEntity.getPersistentData().putLong("source_pipe_active_source_pipe", activeSourcePipe.asLong());
				pipeEntity.getPersistentData().putInt("source_pipe_active_source_dir", activeSourceDir.ordinal());
				pipeEntity.getPersistentData().putLong("source_pipe_active_target_pipe", activeTargetPipe.asLong());
				pipeEntity.getPersistentData().putInt("source_pipe_active_target_dir", activeTargetDir.ordinal());
			}
			pipeEntity.setChanged();
			BlockState state = level.getBlockState(pipePos);
			level.sendBlockUpdated(pipePos, state, state, 3);
		}
	}

	private static boolean isPipe(Level level, BlockPos pos) {
		return level.getBlockState(pos).is(ArsSourcePipesModBlocks.SOURCE_PIPE.get());
	}

	/**
	 * An endpoint qualifies only if all three methods exist: a no-argument getSource, plus
	 * addSource and removeSource that each take one int or Integer.
	 */
	private static boolean supportsSource(BlockEntity blockEntity) {
		return findMethod(blockEntity.getClass(), "getSource") != null
				&& findAmountMethod(blockEntity.getClass(), "addSource") != null
				&& findAmountMethod(blockEntity.getClass(), "removeSource") != null;
	}

	/**
	 * Returns 0 when the method is missing, returns a non-number, or throws; negative values are
	 * raised to 0, so callers treat all of these as empty.
	 */
	private static int getSource(BlockEntity blockEntity) {
		try {
			Method method = findMethod(blockEntity.getClass(), "getSource");
			if (method == null)
				return 0;
			method.setAccessible(true);
			Object result = method.invoke(blockEntity);
			if (!(result instanceof Number number))
				return 0;
			return Math.max(0, number.intValue());
		} catch (Exception exception) {
			System.out.println("[ArsSourcePipes] getSource ERROR: " + exception);
		}
		return 0;
	}

	/**
	 * Non-positive amounts are skipped without a call; on success the block entity is marked
	 * changed so the new amount gets saved.
	 */
	private static boolean invokeAmount(BlockEntity blockEntity, String name, int amount) {
		if (amount <= 0)
			return false;
		try {
			Method method = findAmountMethod(blockEntity.getClass(), name);
			if (method == null) {
				System.out.println("[ArsSourcePipes] METHOD NOT FOUND: " + name);
				return false;
			}
			method.setAccessible(true);
			method.invoke(blockEntity, amount);
			blockEntity.setChanged();
			return true;
		} catch (Exception exception) {
			System.out.println("[ArsSourcePipes] " + name + " ERROR: " + exception);
		}
		return false;
	}

	/**
	 * Walks from the concrete class up through its superclasses using declared methods, including
	 * non-public ones, so the subclass's own declaration is found first; this is why callers set
	 * the method accessible.
	 */
	private static Method findMethod(Class<?> clazz, String name) {
		Class<?> current = clazz;
		while (current != null) {
			for (Method method : current.getDeclaredMethods()) {
				if (method.getName().equals(name) && method.getParameterCount() == 0)
					return method;
			}
			current = current.getSuperclass();
		}
		return null;
	}

	/**
	 * Like findMethod, but matches only single-parameter methods whose parameter is int or
	 * Integer.
	 */
	private static Method findAmountMethod(Class<?> clazz, String name) {
		Class<?> current = clazz;
		while (current != null) {
			for (Method method : current.getDeclaredMethods()) {
				if (method.getName().equals(name) && method.getParameterCount() == 1) {
					Class<?> param = method.getParameterTypes()[0];
					if (param == int.class || param == Integer.class)
						return method;
				}
			}
			current = current.getSuperclass();
		}
		return null;
	}
}
