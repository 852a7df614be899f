/*
 * Draws two client-side overlays for each source pipe block entity. The first is a coloured square
 * ring on every machine-facing side, chosen by the mode and priority saved for that side. The
 * second, shown only while the stored flow deadline has not passed, is a pair of glowing pulses
 * with short trails moving along one pipe route from a mode-1 machine side to a mode-2 machine
 * side. Within a connected group, only the pipe with the smallest position draws the pulses. It
 * finds the group, picks a route, turns it into edges in coordinates relative to itself, and
 * places each pulse by distance along those edges. All shapes are axis-aligned cuboids built from
 * six quads in the debug quads render type.
 */
package net.mcreator.arssourcepipes.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.mcreator.arssourcepipes.block.SourcePipeBlock;
import net.mcreator.arssourcepipes.block.entity.SourcePipeBlockEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

import org.joml.Matrix4f;

/**
 * 按世界坐标渲染：
 * - 粒子尺寸/速度保持恒定，不随距离缩放。
 * - 粒子沿真实连通的管路路径移动。
 */
public class SourcePipeRenderer implements BlockEntityRenderer<SourcePipeBlockEntity> {

    /**
     * Upper bound on pipes gathered by the network search, which keeps the per-frame work bounded
     * in very large networks.
     */
    private static final int MAX_PIPES = 256;
    /**
     * Pulses are spread evenly over the route, so two pulses sit half a route apart.
     */
    private static final int PULSE_COUNT = 2;

    /**
     * Fraction of the whole route covered per game tick; one loop takes about 1 / 0.027 ≈ 37 ticks
     * whatever the route length, so long routes move faster in blocks per tick.
     */
    private static final float SPEED = 0.027f;
    /**
     * Half length of the pulse head along its direction of travel.
     */
    private static final float HALF_LEN = 0.032f;
    /**
     * Together with CROSS_MAX this sets the pulse cross-section: 0.534375 − 0.465625 = 0.06875
     * wide, so 0.034375 either side of the path.
     */
    private static final float CROSS_MIN = 0.465625f;
    private static final float CROSS_MAX = 0.534375f;

    public SourcePipeRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(SourcePipeBlockEntity be, float partialTick, PoseStack pose, MultiBufferSource buffers, int packedLight, int packedOverlay) {
        Level level = be.getLevel();
        if (level == null) return;
        // Rings are drawn before the flow check so they stay visible when nothing is flowing.
        renderEndpointModes(be, pose, buffers);

        // A missing key reads as 0, so a pipe that never received a flow deadline shows no pulses
        // once game time is positive.
        long flowUntil = be.getPersistentData().getLong("source_pipe_flow_until");
        if (level.getGameTime() > flowUntil) return;

        List<BlockPos> network = collectNetwork(level, be.getBlockPos());
        if (network.isEmpty()) return;
        // The controller is the lowest pipe by x, then y, then z. Every pipe in the group reaches
        // the same answer, so only one of them draws the pulses and they are not duplicated.
        BlockPos controller = network.stream().min(SourcePipeRenderer::comparePos).orElse(be.getBlockPos());
        if (!be.getBlockPos().equals(controller)) return;

        List<Edge> edges = buildActivePath(level, network, be.getBlockPos());
        if (edges.isEmpty()) return;

        float total = 0.0f;
        for (Edge e : edges) total += e.length;
        if (total <= 0.0f) return;

        // partialTick makes the motion smooth between ticks. Example: at time 100, base =
        // fract(2.7) = 0.7, so pulse 0 is at 0.7 and pulse 1 at fract(1.2) = 0.2 of the route. On
        // a 2.66-long route, pulse 0 is at distance 1.862.
        float time = level.getGameTime() + partialTick;
        float base = fract(time * SPEED);
        for (int i = 0; i < PULSE_COUNT; i++) {
            float t = fract(base + (i / (float) PULSE_COUNT));
            float distance = t * total;
            renderPulseOnPath(be.getBlockPos(), pose, buffers, edges, distance, time, i);
        }
    }

    /**
     * Mode 1 sides get a red ring. Mode 2 sides get violet for priority 2 or more, light blue for
     * priority 1 and dark blue otherwise. Any other mode, including the default 0, draws nothing.
     */
    private static void renderEndpointModes(SourcePipeBlockEntity be, PoseStack pose, MultiBufferSource buffers) {
        BlockState state = be.getBlockState();
        for (Direction d : Direction.values()) {
            if (!isMachineSide(state, d)) continue;
            int mode = be.getPersistentData().getInt("source_pipe_mode_" + d.getName());
            if (mode == 1) {
                renderModeRing(pose, buffers, d, 0.95f, 0.08f, 0.05f);
            } else if (mode == 2) {
                int priority = be.getPersistentData().getInt("source_pipe_priority_" + d.getName());
                if (priority >= 2) {
                    renderModeRing(pose, buffers, d, 0.62f, 0.22f, 1.0f);
                } else {
                    if (priority == 1) {
                        renderModeRing(pose, buffers, d, 0.10f, 0.72f, 1.0f);
                    } else {
                        renderModeRing(pose, buffers, d, 0.06f, 0.35f, 1.0f);
                    }
                }
            }
        }
    }

    /**
     * Builds a square frame from four flat cuboids. The outer edge spans 0.35125–0.64875 and the
     * opening spans 0.39375–0.60625. The frame is 0.029 thick on the face axis, placed at
     * 0.031–0.06 for the negative-facing sides (north, west, down) and at 0.94–0.969 for the
     * positive ones. The first two cuboids are full-height side bars; the last two fill the gaps
     * between them at the bottom and top.
     */
    private static void renderModeRing(PoseStack pose, MultiBufferSource buffers, Direction d, float r, float g, float b) {
        final float o0 = 0.35125f;
        final float o1 = 0.64875f;
        final float i0 = 0.39375f;
        final float i1 = 0.60625f;
        final float near0 = 0.031f;
        final float near1 = 0.06f;
        final float far0 = 0.94f;
        final float far1 = 0.969f;
        switch (d) {
            case NORTH -> {
                renderCuboid(pose, buffers, o0, o0, near0, i0, o1, near1, r, g, b);
                renderCuboid(pose, buffers, i1, o0, near0, o1, o1, near1, r, g, b);
                renderCuboid(pose, buffers, i0, o0, near0, i1, i0, near1, r, g, b);
                renderCuboid(pose, buffers, i0, i1, near0, i1, o1, near1, r, g, b);
            }
            case SOUTH -> {
                renderCuboid(pose, buffers, o0, o0, far0, i0, o1, far1, r, g, b);
                renderCuboid(pose, buffers, i1, o0, far0, o1, o1, far1, r, g, b);
                renderCuboid(pose, buffers, i0, o0, far0, i1, i0, far1, r, g, b);
                renderCuboid(pose, buffers, i0, i1, far0, i1, o1, far1, r, g, b);
            }
            case WEST -> {
                renderCuboid(pose, buffers, near0, o0, o0, near1, i0, o1, r, g, b);
                renderCuboid(pose, buffers, near0, i1, o0, near1, o1, o1, r, g, b);
                renderCuboid(pose, buffers, near0, i0, o0, near1, i1, i0, r, g, b);
                renderCuboid(pose, buffers, near0, i0, i1, near1, i1, o1, r, g, b);
            }
            case EAST -> {
                renderCuboid(pose, buffers, far0, o0, o0, far1, i0, o1, r, g, b);
                renderCuboid(pose, buffers, far0, i1, o0, far1, o1, o1, r, g, b);
                renderCuboid(pose, buffers, far0, i0, o0, far1, i1, i0, r, g, b);
                renderCuboid(pose, buffers, far0, i0, i1, far1, i1, o1, r, g, b);
            }
            case DOWN -> {
                renderCuboid(pose, buffers, o0, near0, o0, i0, near1, o1, r, g, b);
                renderCuboid(pose, buffers, i1, near0, o0, o1, near1, o1, r, g, b);
                renderCuboid(pose, buffers, i0, near0, o0, i1, near1, i0, r, g, b);
                renderCuboid(pose, buffers, i0, near0, i1, i1, near1, o1, r, g, b);
            }
            case UP -> {
                renderCuboid(pose, buffers, o0, far0, o0, i0, far1, o1, r, g, b);
                renderCuboid(pose, buffers, i1, far0, o0, o1, far1, o1, r, g, b);
                renderCuboid(pose, buffers, i0, far0, o0, i1, far1, i0, r, g, b);
                renderCuboid(pose, buffers, i0, far0, i1, i1, far1, o1, r, g, b);
            }
        }
    }

    /**
     * Breadth-first search over face-adjacent blocks that are SourcePipeBlock, starting from
     * start. Pipes join the group by adjacency alone, not by their connection properties. If start
     * is not a pipe, the result is empty. The search stops once MAX_PIPES pipes are collected.
     */
    private static List<BlockPos> collectNetwork(Level level, BlockPos start) {
        List<BlockPos> result = new ArrayList<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        Set<BlockPos> seen = new HashSet<>();
        queue.add(start.immutable());
        seen.add(start.immutable());

        // Neighbours are marked seen when queued, not when dequeued, so a pipe reachable from
        // several sides is queued once.
        while (!queue.isEmpty() && result.size() < MAX_PIPES) {
            BlockPos p = queue.removeFirst();
            if (!(level.getBlockState(p).getBlock() instanceof SourcePipeBlock)) continue;
            result.add(p);
            for (Direction d : Direction.values()) {
                BlockPos n = p.relative(d);
                if (seen.contains(n) || !(level.getBlockState(n).getBlock() instanceof SourcePipeBlock)) continue;
                seen.add(n.immutable());
                queue.addLast(n.immutable());
            }
        }
        return result;
    }

    /**
     * First tries the route saved on origin as the active source and target pipe and side. A
     * stored position of 0 or an out-of-range direction index counts as unset. If that route is
     * unset or has no path, it scans every machine side in the network and collects mode-1 sides
     * as sources and mode-2 sides as targets. It returns the first source/target pair that has a
     * connected pipe path.
     */
    private static List<Edge> buildActivePath(Level level, List<BlockPos> network, BlockPos origin) {
        Set<BlockPos> networkSet = new HashSet<>(network);
        List<Endpoint> sources = new ArrayList<>();
        List<Endpoint> targets = new ArrayList<>();

        if (level.getBlockEntity(origin) instanceof SourcePipeBlockEntity originEntity) {
            long sourcePipeLong = originEntity.getPersistentData().getLong("source_pipe_active_source_pipe");
            long targetPipeLong = originEntity.getPersistentData().getLong("source_pipe_active_target_pipe");
            int sourceDirOrdinal = originEntity.getPersistentData().getInt("source_pipe_active_source_dir");
            int targetDirOrdinal = originEntity.getPersistentData().getInt("source_pipe_active_target_dir");
            Direction[] values = Direction.values();
            if (sourcePipeLong != 0L && targetPipeLong != 0L
                    && sourceDirOrdinal >= 0 && sourceDirOrdinal < values.length
                    && targetDirOrdinal >= 0 && targetDirOrdinal < values.length) {
                Endpoint actualSource = new Endpoint(BlockPos.of(sourcePipeLong), values[sourceDirOrdinal]);
                Endpoint actualTarget = new Endpoint(BlockPos.of(targetPipeLong), values[targetDirOrdinal]);
                List<Edge> actualEdges = buildPathForEndpoints(level, networkSet, origin, actualSource, actualTarget);
                if (!actualEdges.isEmpty()) return actualEdges;
            }
        }

        for (BlockPos p : network) {
            BlockState state = level.getBlockState(p);
            if (!(level.getBlockEntity(p) instanceof SourcePipeBlockEntity pipeEntity)) continue;
            for (Direction d : Direction.values()) {
                if (!isMachineSide(state, d)) continue;
                int mode = pipeEntity.getPersistentData().getInt("source_pipe_mode_" + d.getName());
                if (mode == 1) sources.add(new Endpoint(p.immutable(), d));
                else if (mode == 2) targets.add(new Endpoint(p.immutable(), d));
            }
        }

        if (sources.isEmpty() || targets.isEmpty()) return Collections.emptyList();
        // Sorting by position and then direction makes the fallback pick the same pair every
        // frame, whatever order the search returned the pipes in.
        sources.sort(SourcePipeRenderer::compareEndpoint);
        targets.sort(SourcePipeRenderer::compareEndpoint);

        for (Endpoint source : sources) {
            for (Endpoint target : targets) {
                List<Edge> edges = buildPathForEndpoints(level, networkSet, origin, source, target);
                if (!edges.isEmpty()) return edges;
            }
        }
        return Collections.emptyList();
    }

    /**
     * Route edges, in order: a 0.33-long stub from a point toward the source machine into the
     * source pipe centre; then one 1.0-long edge per consecutive pipe pair; then a 0.33 stub out
     * toward the target machine. Example: three pipes in a row give 0.33 + 1 + 1 + 0.33 = 2.66
     * total. When source and target share a pipe, only the two stubs remain.
     */
    private static List<Edge> buildPathForEndpoints(Level level, Set<BlockPos> networkSet, BlockPos origin, Endpoint source, Endpoint target) {
        List<BlockPos> pipePath = findPipePath(level, networkSet, source.pipePos, target.pipePos);
        if (pipePath.isEmpty()) return Collections.emptyList();

        List<Edge> edges = new ArrayList<>();
        final float machineReach = 0.33f;

        Vec sourceCenter = localCenter(source.pipePos, origin);
        Vec sourceMachine = new Vec(
                sourceCenter.x + source.direction.getStepX() * machineReach,
                sourceCenter.y + source.direction.getStepY() * machineReach,
                sourceCenter.z + source.direction.getStepZ() * machineReach
        );
        // Edge lengths are given directly rather than measured; they equal the real distances
        // because neighbour centres are one block apart and the stubs lie along a single axis.
        edges.add(new Edge(sourceMachine, sourceCenter, machineReach));

        for (int i = 0; i + 1 < pipePath.size(); i++) {
            Vec a = localCenter(pipePath.get(i), origin);
            Vec b = localCenter(pipePath.get(i + 1), origin);
            edges.add(new Edge(a, b, 1.0f));
        }

        Vec targetCenter = localCenter(target.pipePos, origin);
        Vec targetMachine = new Vec(
                targetCenter.x + target.direction.getStepX() * machineReach,
                targetCenter.y + target.direction.getStepY() * machineReach,
                targetCenter.z + target.direction.getStepZ() * machineReach
        );
        edges.add(new Edge(targetCenter, targetMachine, machineReach));

        return edges;
    }

    /**
     * Breadth-first shortest path by pipe count, limited to positions in network. A step is
     * allowed only when the current pipe has a connection toward the neighbour and the neighbour
     * has one back. previous serves as both the visited set and the back-link table. The start
     * maps to null, which ends the walk back from the goal. If the goal is never reached, the
     * result is empty.
     */
    private static List<BlockPos> findPipePath(Level level, Set<BlockPos> network, BlockPos start, BlockPos goal) {
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        Map<BlockPos, BlockPos> previous = new HashMap<>();
        BlockPos startKey = start.immutable();
        BlockPos goalKey = goal.immutable();
        queue.add(startKey);
        previous.put(startKey, null);

        while (!queue.isEmpty()) {
            BlockPos p = queue.removeFirst();
            // Stopping when the goal is dequeued is enough because breadth-first order has already
            // fixed its shortest predecessor.
            if (p.equals(goalKey)) break;
            BlockState state = level.getBlockState(p);
            for (Direction d : Direction.values()) {
                if (!isPipeSide(state, d)) continue;
                BlockPos n = p.relative(d).immutable();
                if (!network.contains(n) || previous.containsKey(n)) continue;
                BlockState nextState = level.getBlockState(n);
                if (!(nextState.getBlock() instanceof SourcePipeBlock) || !isPipeSide(nextState, d.getOpposite())) continue;
                previous.put(n, p);
                queue.addLast(n);
            }
        }

        if (!previous.containsKey(goalKey)) return Collections.emptyList();
        List<BlockPos> path = new ArrayList<>();
        for (BlockPos cursor = goalKey; cursor != null; cursor = previous.get(cursor)) path.add(cursor);
        Collections.reverse(path);
        return path;
    }

    /**
     * Order by position as in comparePos, with ties broken by direction ordinal.
     */
    private static int compareEndpoint(Endpoint a, Endpoint b) {
        int c = comparePos(a.pipePos, b.pipePos);
        if (c != 0) return c;
        return Integer.compare(a.direction.ordinal(), b.direction.ordinal());
    }

    /**
     * Walks the edges, adding up their lengths, and picks the first edge whose end reaches
     * distance. It defaults to the end of the last edge if rounding pushes distance past the
     * total. Glow follows a sine with a period of about 35 ticks, offset by 2.1 radians per pulse
     * so the pulses do not brighten together. It keeps r in 0.58–0.92, g in 0.18–0.48 and b in
     * 0.88–1.0.
     */
    private static void renderPulseOnPath(BlockPos origin, PoseStack pose, MultiBufferSource buffers, List<Edge> edges, float distance, float time, int index) {
        Edge chosen = edges.get(edges.size() - 1);
        float local = chosen.length;
        float cursor = 0.0f;

        for (Edge e : edges) {
            if (distance <= cursor + e.length) {
                chosen = e;
                local = distance - cursor;
                break;
            }
            cursor += e.length;
        }

        float u = chosen.length <= 0.0f ? 0.0f : (local / chosen.length);
        Vec p = lerp(chosen.a, chosen.b, u);
        Vec dir = chosen.direction();

        float glow = 0.5f + 0.5f * (float) Math.sin(time * 0.18f + index * 2.1f);
        float r = 0.58f + 0.34f * glow;
        float g = 0.18f + 0.30f * glow;
        float b = 0.88f + 0.12f * glow;
        renderPulsePart(origin, pose, buffers, p, dir, HALF_LEN, r, g, b);

        // Three trailing pieces sit behind the head on the same edge. Each is clamped to that
        // edge's start, so near a corner the trail bunches up instead of bending onto the previous
        // edge. Example with glow 1 and fade 0.72: red = 0.34 + 0.92 × 0.48 × 0.72 ≈ 0.658.
        float[] trailOffsets = new float[] { 0.105f, 0.18f, 0.245f };
        float[] trailScales = new float[] { 0.72f, 0.50f, 0.32f };
        for (int j = 0; j < trailOffsets.length; j++) {
            float off = trailOffsets[j];
            float trailLocal = Math.max(0.0f, local - off);
            float trailU = chosen.length <= 0.0f ? 0.0f : (trailLocal / chosen.length);
            Vec tp = lerp(chosen.a, chosen.b, trailU);
            float fade = trailScales[j];
            float tr = 0.34f + r * 0.48f * fade;
            float tg = 0.08f + g * 0.38f * fade;
            float tb = 0.62f + b * 0.28f * fade;
            renderPulsePart(origin, pose, buffers, tp, dir, HALF_LEN * fade, tr, tg, tb);
        }
    }

    /**
     * Builds an axis-aligned box around p. It extends halfLen along the axis of travel (the one
     * component of dir above 0.5, since every edge is axis-aligned) and scaledCross on the other
     * two. The cross shrinks in proportion to halfLen but never below 0.018. Example: fade 0.32
     * gives halfLen 0.01024 and a cross of 0.011, which is raised to 0.018.
     */
    private static void renderPulsePart(BlockPos origin, PoseStack pose, MultiBufferSource buffers, Vec p, Vec dir, float halfLen, float r, float g, float b) {
        float cx = (float) p.x;
        float cy = (float) p.y;
        float cz = (float) p.z;
        float crossHalf = (CROSS_MAX - CROSS_MIN) / 2.0f;
        float scaledCross = Math.max(0.018f, crossHalf * Math.min(1.0f, halfLen / HALF_LEN));

        float minX = cx - (Math.abs(dir.x) > 0.5 ? halfLen : scaledCross);
        float maxX = cx + (Math.abs(dir.x) > 0.5 ? halfLen : scaledCross);
        float minY = cy - (Math.abs(dir.y) > 0.5 ? halfLen : scaledCross);
        float maxY = cy + (Math.abs(dir.y) > 0.5 ? halfLen : scaledCross);
        float minZ = cz - (Math.abs(dir.z) > 0.5 ? halfLen : scaledCross);
        float maxZ = cz + (Math.abs(dir.z) > 0.5 ? halfLen : scaledCross);

        renderCuboid(pose, buffers, minX, minY, minZ, maxX, maxY, maxZ, r, g, b);
    }

    /**
     * True when the pipe state shows a connection toward d; findPipePath uses it to follow only
     * linked pipes.
     */
    private static boolean isPipeSide(BlockState s, Direction d) {
        return switch (d) {
            case NORTH -> has(s, SourcePipeBlock.NORTH);
            case SOUTH -> has(s, SourcePipeBlock.SOUTH);
            case WEST -> has(s, SourcePipeBlock.WEST);
            case EAST -> has(s, SourcePipeBlock.EAST);
            case DOWN -> has(s, SourcePipeBlock.DOWN);
            case UP -> has(s, SourcePipeBlock.UP);
        };
    }

    /**
     * True when the state shows a machine attached on side d; only those sides get rings or act as
     * route endpoints.
     */
    private static boolean isMachineSide(BlockState s, Direction d) {
        return switch (d) {
            case NORTH -> has(s, SourcePipeBlock.NORTH_MACHINE);
            case SOUTH -> has(s, SourcePipeBlock.SOUTH_MACHINE);
            case WEST -> has(s, SourcePipeBlock.WEST_MACHINE);
            case EAST -> has(s, SourcePipeBlock.EAST_MACHINE);
            case DOWN -> has(s, SourcePipeBlock.DOWN_MACHINE);
            case UP -> has(s, SourcePipeBlock.UP_MACHINE);
        };
    }

    /**
     * Returns false rather than throwing when the state lacks the property, for example once the
     * block is no longer a pipe.
     */
    private static boolean has(BlockState s, BooleanProperty p) {
        return s.hasProperty(p) && s.getValue(p);
    }

    /**
     * Lexicographic x, then y, then z order, used to elect the controller and to sort endpoints.
     */
    private static int comparePos(BlockPos a, BlockPos b) {
        int c = Integer.compare(a.getX(), b.getX());
        if (c != 0) return c;
        c = Integer.compare(a.getY(), b.getY());
        if (c != 0) return c;
        return Integer.compare(a.getZ(), b.getZ());
    }

    private static Vec center(BlockPos p) {
        return new Vec(p.getX() + 0.5, p.getY() + 0.5, p.getZ() + 0.5);
    }

    /**
     * Block centre relative to the origin pipe's corner, which is where the renderer's pose is
     * placed. Example: a pipe one block east of origin gives (1.5, 0.5, 0.5).
     */
    private static Vec localCenter(BlockPos p, BlockPos origin) {
        return new Vec(
                (p.getX() - origin.getX()) + 0.5,
                (p.getY() - origin.getY()) + 0.5,
                (p.getZ() - origin.getZ()) + 0.5
        );
    }

    private static Vec lerp(Vec a, Vec b, float t) {
        return new Vec(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t, a.z + (b.z - a.z) * t);
    }

    /**
     * Result is in [0, 1) for negative input too, for example −0.3 gives 0.7.
     */
    private static float fract(float v) {
        return v - (float) Math.floor(v);
    }

    private record Vec(double x, double y, double z) {}

    /**
     * length is the value used for distance along the route. direction() returns the unit vector
     * from a to b, or +X when the edge has no extent, so callers always get a usable axis.
     */
    private record Edge(Vec a, Vec b, float length) {
        Vec direction() {
            double dx = b.x - a.x;
            double dy = b.y - a.y;
            double dz = b.z - a.z;
            double l = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (l == 0.0) return new Vec(1.0, 0.0, 0.0);
            return new Vec(dx / l, dy / l, dz / l);
        }
    }

    /**
     * A pipe position together with the side facing its attached machine.
     */
    private record Endpoint(BlockPos pipePos, Direction direction) {}

    /**
     * Emits the six faces of the box as quads with one flat colour, using the current top pose
     * matrix.
     */
    private static void renderCuboid(PoseStack pose, MultiBufferSource buffers, float minX, float minY, float minZ, float maxX, float maxY, float maxZ, float r, float g, float b) {
        pose.pushPose();
        VertexConsumer c = buffers.getBuffer(RenderType.debugQuads());
        Matrix4f m = pose.last().pose();

        quad(c, m, minX, minY, minZ, minX, maxY, minZ, maxX, maxY, minZ, maxX, minY, minZ, r, g, b);
        quad(c, m, maxX, minY, maxZ, maxX, maxY, maxZ, minX, maxY, maxZ, minX, minY, maxZ, r, g, b);
        quad(c, m, minX, minY, maxZ, minX, maxY, maxZ, minX, maxY, minZ, minX, minY, minZ, r, g, b);
        quad(c, m, maxX, minY, minZ, maxX, maxY, minZ, maxX, maxY, maxZ, maxX, minY, maxZ, r, g, b);
        quad(c, m, minX, maxY, minZ, minX, maxY, maxZ, maxX, maxY, maxZ, maxX, maxY, minZ, r, g, b);
        quad(c, m, minX, minY, maxZ, minX, minY, minZ, maxX, minY, minZ, maxX, minY, maxZ, r, g, b);
        pose.popPose();
    }

    private static void quad(VertexConsumer c, Matrix4f m, float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, float x4, float y4, float z4, float r, float g, float b) {
        // Alpha is fixed at 1, so every shape is opaque.
        c.addVertex(m, x1, y1, z1).setColor(r, g, b, 1.0f);
        c.addVertex(m, x2, y2, z2).setColor(r, g, b, 1.0f);
        c.addVertex(m, x3, y3, z3).setColor(r, g, b, 1.0f);
        c.addVertex(m, x4, y4, z4).setColor(r, g, b, 1.0f);
    }

    @Override
    public boolean shouldRenderOffScreen(SourcePipeBlockEntity blockEntity) {
        return true;
    }

    @Override
    public int getViewDistance() {
        return 128;
    }
}
