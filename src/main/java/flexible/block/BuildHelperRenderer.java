/*
 * While the build key is held, draws a 3x3 grid over the block face under the crosshair and fills
 * the cell under the hit point. It also stores that hit, its cell index and its edge or corner
 * shift directions in public static fields. onWorldRender turns the hit into face-local u/v with
 * getLocalUV, picks a cell, and gets four face corners from getFaceCorners. drawFilledZone and
 * drawGrid then map u/v pairs to world points through uvToWorld and emit camera-relative quads.
 * The 0.25/0.75 split must agree across THRESHOLD, the bound arrays and the grid-line loops.
 */
package flexible.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class BuildHelperRenderer {
    /**
     * Last block hit seen while the build key was held; set to null after a frame whose hit was
     * not a block.
     */
    public static BlockHitResult currentHit = null;
    /**
     * Cell index 0-8 on the hovered face, computed as row*3+col; -1 when the last frame saw no
     * block hit.
     */
    public static int hoveredZone = -1;
    /**
     * Shift directions from FlexibleBlockClient.getOffsetDirections: null for the centre cell, one
     * direction on an edge cell, two on a corner cell.
     */
    public static Direction[] hoveredOffsetDirs = null;

    /**
     * Width of each border band as a fraction of the face: u below 0.25 is column 0 and u above
     * 0.75 is column 2. The literal 0.25 and 0.75 used in the bound arrays and the grid loops must
     * match it.
     */
    private static final double THRESHOLD = 0.25;

    public static void register() {
        // Event registration is handled inside FlexibleBlockClient via the
        // UseBlockCallback
    }

    /**
     * Returns at once unless the build key is held and both a player and a level exist; on that
     * early return the three hover fields keep whatever they held before.
     */
    public static void onWorldRender(PoseStack poseStack, MultiBufferSource bufferSource) {
        if (FlexibleBlockClient.buildKey == null || !FlexibleBlockClient.buildKey.isDown())
            return;

        Minecraft client = Minecraft.getInstance();
        if (client.player == null || client.level == null)
            return;

        HitResult hitResult = client.hitResult;
        // A miss or an entity hit clears all three hover fields, so none of them still points at a
        // face from an earlier frame.
        if (hitResult == null || hitResult.getType() != HitResult.Type.BLOCK) {
            currentHit = null;
            hoveredZone = -1;
            hoveredOffsetDirs = null;
            return;
        }

        BlockHitResult blockHit = (BlockHitResult) hitResult;
        currentHit = blockHit;

        BlockPos pos = blockHit.getBlockPos();
        Direction face = blockHit.getDirection();
        Vec3 hitLoc = blockHit.getLocation();

        // Compute 2D local UVs on the hit face
        float[] uv = getLocalUV(pos, face, hitLoc);

        // Use a 3x3 grid so the center zone (1,1) is reachable
        int col = uv[0] < THRESHOLD ? 0 : (uv[0] > 1 - THRESHOLD ? 2 : 1);
        // Example: a hit at local (0.9, 1.0, 0.1) on an UP face gives u=0.9 and v=0.1, so col is
        // 2, row is 0 and the zone is 2.
        int row = uv[1] < THRESHOLD ? 0 : (uv[1] > 1 - THRESHOLD ? 2 : 1);

        // Flatten into single zone index
        // 0 1 2
        // 3 4 5
        // 6 7 8
        hoveredZone = row * 3 + col;

        // Passes the unclamped local offsets. For the hit (0.9, 1.0, 0.1) on UP, u=0.9 selects
        // EAST and v=0.1 selects NORTH, giving {EAST, NORTH}.
        hoveredOffsetDirs = FlexibleBlockClient.getOffsetDirections(face, hitLoc.x - pos.getX(), hitLoc.y - pos.getY(),
                hitLoc.z - pos.getZ());

        // The corner order fixes the u/v orientation that uvToWorld uses. It matches getLocalUV's
        // axes on all six faces, so the filled cell lands under the hit point.
        Vec3[] corners = getFaceCorners(pos, face);
        Vec3 cam = client.gameRenderer.getMainCamera().position();

        poseStack.pushPose();

        // Draw filled transparent quad for active zone
        if (hoveredZone >= 0) {
            drawFilledZone(poseStack, bufferSource, corners, hoveredZone, cam);
        }

        // Draw white grid lines as thin quads
        drawGrid(poseStack, bufferSource, corners, cam);

        poseStack.popPose();
    }

    /**
     * Recovers col and row from the zone index, so zone 5 gives col 2 and row 1. The cell's u span
     * is taken from the bound array at col..col+1 and its v span at row..row+1.
     */
    private static void drawFilledZone(PoseStack poseStack, MultiBufferSource consumers, Vec3[] corners, int zone,
            Vec3 cam) {
        VertexConsumer vc = consumers.getBuffer(RenderTypes.debugQuads());
        PoseStack.Pose pose = poseStack.last();

        int col = zone % 3;
        int row = zone / 3;

        int r, g, b, a;
        r = 255;
        g = 165;
        b = 0;
        a = 100;

        if (zone == 4)
            a = 150; // Center is slightly darker

        // Map a 0.0-1.0 UV system onto the face corners to get the zone's sub-quad.

        double[] uBounds = { 0.0, 0.25, 0.75, 1.0 };
        // Index i and i+1 bound column or row i, so column 1 spans 0.25 to 0.75.
        double[] vBounds = { 0.0, 0.25, 0.75, 1.0 };

        // The points go round the cell as (u0,v0), (u1,v0), (u1,v1), (u0,v1), so the edges of the
        // quad do not cross.
        Vec3 p00 = uvToWorld(corners, uBounds[col], vBounds[row]);
        Vec3 p10 = uvToWorld(corners, uBounds[col + 1], vBounds[row]);
        Vec3 p11 = uvToWorld(corners, uBounds[col + 1], vBounds[row + 1]);
        Vec3 p01 = uvToWorld(corners, uBounds[col], vBounds[row + 1]);

        // Each point becomes an offset from the camera position before it is given with the pose.
        // The normal is a fixed up vector whatever the face.
        vc.addVertex(pose, (float) (p00.x - cam.x), (float) (p00.y - cam.y), (float) (p00.z - cam.z)).setColor(r, g, b,
                a).setNormal(0, 1, 0);
        vc.addVertex(pose, (float) (p10.x - cam.x), (float) (p10.y - cam.y), (float) (p10.z - cam.z)).setColor(r, g, b,
                a).setNormal(0, 1, 0);
        vc.addVertex(pose, (float) (p11.x - cam.x), (float) (p11.y - cam.y), (float) (p11.z - cam.z)).setColor(r, g, b,
                a).setNormal(0, 1, 0);
        vc.addVertex(pose, (float) (p01.x - cam.x), (float) (p01.y - cam.y), (float) (p01.z - cam.z)).setColor(r, g, b,
                a).setNormal(0, 1, 0);
    }

    /**
     * Outline and inner lines are all thin quads in the same debug-quad buffer as the filled cell.
     */
    private static void drawGrid(PoseStack poseStack, MultiBufferSource consumers, Vec3[] corners, Vec3 cam) {
        VertexConsumer vc = consumers.getBuffer(RenderTypes.debugQuads());
        PoseStack.Pose pose = poseStack.last();

        int r, g, b, a;
        r = 255;
        g = 255;
        b = 255;
        a = 200;

        // Draw 4 outer edges
        for (int i = 0; i < 4; i++) {
            // The modulo lets i=3 join corners[3] back to corners[0], which closes the outline.
            drawLineAsQuad(vc, pose, corners, corners[i], corners[(i + 1) % 4], r, g, b, a, cam);
        }

        // Draw 3x3 internal grid lines
        // Vertical lines at U=0.25 and U=0.75
        for (double u : new double[] { 0.25, 0.75 }) {
            // Each line runs from v=0 to v=1 at a fixed u, so it crosses the whole face between
            // two cell columns.
            drawLineAsQuad(vc, pose, corners, uvToWorld(corners, u, 0.0), uvToWorld(corners, u, 1.0), r, g, b, a, cam);
        }
        // Horizontal lines at V=0.25 and V=0.75
        for (double v : new double[] { 0.25, 0.75 }) {
            drawLineAsQuad(vc, pose, corners, uvToWorld(corners, 0.0, v), uvToWorld(corners, 1.0, v), r, g, b, a, cam);
        }
    }

    /**
     * Interpolates by u along the bottom edge corners[0]->corners[1] and the top edge
     * corners[3]->corners[2], then by v between the two results. On an UP face at the origin,
     * (0.25, 0.75) gives (0.25, 1.005, 0.75).
     */
    private static Vec3 uvToWorld(Vec3[] corners, double u, double v) {
        Vec3 bottom = lerp(corners[0], corners[1], u);
        Vec3 top = lerp(corners[3], corners[2], u);
        return lerp(bottom, top, v);
    }

    private static Vec3 lerp(Vec3 a, Vec3 b, double t) {
        return new Vec3(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t, a.z + (b.z - a.z) * t);
    }

    private static void drawLineAsQuad(VertexConsumer vc, PoseStack.Pose pose, Vec3[] faceCorners, Vec3 from, Vec3 to,
            int r, int g, int b, int a, Vec3 cam) {
        double halfWidth = 0.003; // Half of the line width in world units

        Vec3 dir = to.subtract(from);
        double len = dir.length();
        // A zero-length segment has no direction to widen along, so nothing is drawn for it.
        if (len < 1e-6)
            return;

        // Offset the line sideways within the face plane, perpendicular to its
        // direction, using the face normal.
        Vec3 edge1 = faceCorners[1].subtract(faceCorners[0]);
        Vec3 edge2 = faceCorners[3].subtract(faceCorners[0]);
        // The cross product of two face edges is perpendicular to the face; it is normalised below
        // and only its direction is used.
        Vec3 faceNormal = edge1.cross(edge2);
        double fnLen = faceNormal.length();
        if (fnLen < 1e-6)
            return;
        faceNormal = faceNormal.scale(1.0 / fnLen);

        // dir × normal lies in the face plane at right angles to the line, so the offset widens
        // the line sideways instead of lifting it off the face.
        Vec3 perp = dir.cross(faceNormal);
        double perpLen = perp.length();
        if (perpLen < 1e-6)
            return;
        perp = perp.scale(halfWidth / perpLen);

        // The vertices go from+perp, from-perp, to-perp, to+perp, walking round the rectangle so
        // they form one quad.
        Vec3 p0 = from.add(perp);
        Vec3 p1 = from.subtract(perp);
        Vec3 p2 = to.subtract(perp);
        Vec3 p3 = to.add(perp);

        vc.addVertex(pose, (float) (p0.x - cam.x), (float) (p0.y - cam.y), (float) (p0.z - cam.z)).setColor(r, g, b, a)
                .setNormal(0, 1, 0);
        vc.addVertex(pose, (float) (p1.x - cam.x), (float) (p1.y - cam.y), (float) (p1.z - cam.z)).setColor(r, g, b, a)
                .setNormal(0, 1, 0);
        vc.addVertex(pose, (float) (p2.x - cam.x), (float) (p2.y - cam.y), (float) (p2.z - cam.z)).setColor(r, g, b, a)
                .setNormal(0, 1, 0);
        vc.addVertex(pose, (float) (p3.x - cam.x), (float) (p3.y - cam.y), (float) (p3.z - cam.z)).setColor(r, g, b, a)
                .setNormal(0, 1, 0);
    }

    /**
     * Measures each face along its two in-plane axes from the block's minimum corner: x/z for up
     * and down, x/y for north and south, z/y for west and east.
     */
    private static float[] getLocalUV(BlockPos pos, Direction face, Vec3 hitPos) {
        float u, v;
        switch (face) {
            case UP:
            case DOWN:
                u = (float) (hitPos.x - pos.getX());
                v = (float) (hitPos.z - pos.getZ());
                break;
            case NORTH:
            case SOUTH:
                u = (float) (hitPos.x - pos.getX());
                v = (float) (hitPos.y - pos.getY());
                break;
            case WEST:
            case EAST:
                u = (float) (hitPos.z - pos.getZ());
                v = (float) (hitPos.y - pos.getY());
                break;
            default:
                u = 0.5f;
                v = 0.5f;
                break;
        }
        // Clamping to 0..1 keeps a hit that rounds just outside the face in row or column 0 or 2.
        return new float[] { Math.max(0f, Math.min(1f, u)), Math.max(0f, Math.min(1f, v)) };
    }

    /**
     * Each corner is pushed outward along the face normal by o. The corners run round the face,
     * starting at its minimum corner.
     */
    private static Vec3[] getFaceCorners(BlockPos pos, Direction face) {
        double x = pos.getX(), y = pos.getY(), z = pos.getZ();
        // This 0.005-unit gap keeps the overlay off the block's own surface, so the two are not
        // drawn in the same plane.
        double o = 0.005;

        return switch (face) {
            case UP -> new Vec3[] {
                    new Vec3(x, y + 1 + o, z),
                    new Vec3(x + 1, y + 1 + o, z),
                    new Vec3(x + 1, y + 1 + o, z + 1),
                    new Vec3(x, y + 1 + o, z + 1)
            };
            case DOWN -> new Vec3[] {
                    new Vec3(x, y - o, z),
                    new Vec3(x + 1, y - o, z),
                    new Vec3(x + 1, y - o, z + 1),
                    new Vec3(x, y - o, z + 1)
            };
            case NORTH -> new Vec3[] {
                    new Vec3(x, y, z - o),
                    new Vec3(x + 1, y, z - o),
                    new Vec3(x + 1, y + 1, z - o),
                    new Vec3(x, y + 1, z - o)
            };
            case SOUTH -> new Vec3[] {
                    new Vec3(x, y, z + 1 + o),
                    new Vec3(x + 1, y, z + 1 + o),
                    new Vec3(x + 1, y + 1, z + 1 + o),
                    new Vec3(x, y + 1, z + 1 + o)
            };
            case WEST -> new Vec3[] {
                    new Vec3(x - o, y, z),
                    new Vec3(x - o, y, z + 1),
                    new Vec3(x - o, y + 1, z + 1),
                    new Vec3(x - o, y + 1, z)
            };
            case EAST -> new Vec3[] {
                    new Vec3(x + 1 + o, y, z),
                    new Vec3(x + 1 + o, y, z + 1),
                    new Vec3(x + 1 + o, y + 1, z + 1),
                    new Vec3(x + 1 + o, y + 1, z)
            };
        };
    }
}
