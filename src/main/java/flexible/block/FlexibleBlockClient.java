package flexible.block;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.lwjgl.glfw.GLFW;

public class FlexibleBlockClient implements ClientModInitializer {
	public static final String MOD_ID = "flexible-block";

	public static KeyMapping buildKey;
	public static KeyMapping menuKey;
	/**
	 * Marks the useItemOn call this callback makes itself, so that if the callback fires again it
	 * is not turned into a second shifted placement.
	 */
	private static final ThreadLocal<Boolean> IS_EMULATED_PLACEMENT = ThreadLocal.withInitial(() -> false);

	@Override
	public void onInitializeClient() {
		buildKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
				"key.flexible_block.build",
				InputConstants.Type.KEYSYM,
				GLFW.GLFW_KEY_B, // Default key: B (Build)
				new KeyMapping.Category(Identifier.withDefaultNamespace("category.flexible_block.main"))));

		// The menu has its own key: B is held for the grid, and opening a screen releases all keys.
		menuKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
				"key.flexible_block.menu",
				InputConstants.Type.KEYSYM,
				GLFW.GLFW_KEY_N, // Default key: N (menu)
				buildKey.getCategory()));

		System.out.println("[FlexibleBlock] Successfully registered KeyMapping!");

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			while (menuKey.consumeClick()) {
				if (client.hitResult != null && client.hitResult.getType() == HitResult.Type.BLOCK)
					client.setScreen(new BuildHelperScreen((BlockHitResult) client.hitResult));
			}
		});

		BuildHelperRenderer.register();

		// Intercept block placement to enable custom placement when holding Build Key
		net.fabricmc.fabric.api.event.player.UseBlockCallback.EVENT
				.register((player, world, hand, hitResult) -> {
					// Passes through on the server so only the client reacts to the key state.
					if (!world.isClientSide())
						return InteractionResult.PASS;

					// Ignore off-hand placement entirely to prevent double interactions
					if (hand == InteractionHand.OFF_HAND)
						return InteractionResult.PASS;

					// buildKey is only set in onInitializeClient; it would be null if this ran
					// before that.
					if (buildKey.isDown() && !IS_EMULATED_PLACEMENT.get()) {
						// We are trying to place a block
						BlockPos originalPos = hitResult.getBlockPos();
						net.minecraft.core.Direction face = hitResult.getDirection();

						// Compute the local UV logic to see if we hit a corner
						double hitX = hitResult.getLocation().x - originalPos.getX();
						double hitY = hitResult.getLocation().y - originalPos.getY();
						double hitZ = hitResult.getLocation().z - originalPos.getZ();

						net.minecraft.core.Direction[] offsetDirs = getOffsetDirections(face, hitX, hitY, hitZ);

						BlockPos finalPos;
						Vec3 newLoc;

						// Edge or corner hit: the block goes one step out from the face, then one
						// step along each offset direction, for example a top-face corner with
						// WEST and NORTH gives pos + up + west + north.
						if (offsetDirs != null && offsetDirs.length > 0) {
							// Hit an edge or corner! Shift the target physically.
							// First place one block on the face
							finalPos = originalPos.relative(face);
							newLoc = hitResult.getLocation().add(face.getStepX(), face.getStepY(), face.getStepZ());

							// Then shift it along the orthogonal axes
							for (net.minecraft.core.Direction dir : offsetDirs) {
								finalPos = finalPos.relative(dir);
								newLoc = newLoc.add(dir.getStepX(), dir.getStepY(), dir.getStepZ());
							}
						} else {
							// Standard center click, default to offset 2 away
							finalPos = originalPos.relative(face).relative(face);
							newLoc = hitResult.getLocation().add(face.getStepX() * 2, face.getStepY() * 2,
									face.getStepZ() * 2);
						}

						BlockHitResult newHitResult = new BlockHitResult(
								newLoc,
								face,
								finalPos,
								false);

						net.minecraft.client.Minecraft client = net.minecraft.client.Minecraft.getInstance();
						if (client.gameMode != null && client.player != null) {
							// Set before the call and cleared in finally, so an exception cannot
							// leave later clicks treated as emulated.
							IS_EMULATED_PLACEMENT.set(true);
							try {
								client.gameMode.useItemOn(client.player, InteractionHand.MAIN_HAND, newHitResult);
								client.player.swing(InteractionHand.MAIN_HAND);
							} finally {
								IS_EMULATED_PLACEMENT.set(false);
							}
							// Cancel original interaction since we manually emulate it
							return InteractionResult.FAIL;
						}
					}
					// Also reached when there is no gameMode or player, which lets the normal
					// placement go ahead.
					return InteractionResult.PASS;
				});
	}

	/**
	 * Helper to determine the shifted directions if the player hits a block's
	 * corners or edges.
	 */
	public static net.minecraft.core.Direction[] getOffsetDirections(net.minecraft.core.Direction face, double hitX,
			double hitY, double hitZ) {
		double u, v;
		// The u and v axes match BuildHelperRenderer.getLocalUV, so the highlighted zone and the
		// chosen offset line up.
		switch (face.getAxis()) {
			case Y -> {
				u = hitX;
				v = hitZ;
			}
			case Z -> {
				u = hitX;
				v = hitY;
			}
			case X -> {
				u = hitZ;
				v = hitY;
			}
			default -> {
				u = 0.5;
				v = 0.5;
			}
		}

		boolean isMinU = u < 0.25;
		boolean isMaxU = u > 0.75;
		boolean isMinV = v < 0.25;
		boolean isMaxV = v > 0.75;

		// Center is clicking the face normally
		if (!isMinU && !isMaxU && !isMinV && !isMaxV)
			return null;

		net.minecraft.core.Direction uMinDir, uMaxDir;
		net.minecraft.core.Direction vMinDir, vMaxDir;

		switch (face) {
			// Top/Bottom: Y is the constant. U maps to X, V maps to Z.
			case UP, DOWN -> {
				uMinDir = net.minecraft.core.Direction.WEST;
				uMaxDir = net.minecraft.core.Direction.EAST;
				vMinDir = net.minecraft.core.Direction.NORTH;
				vMaxDir = net.minecraft.core.Direction.SOUTH;
			}
			// North/South: Z is the constant. U maps to X, V maps to Y.
			case NORTH, SOUTH -> {
				uMinDir = net.minecraft.core.Direction.WEST;
				uMaxDir = net.minecraft.core.Direction.EAST;
				vMinDir = net.minecraft.core.Direction.DOWN;
				vMaxDir = net.minecraft.core.Direction.UP;
			}
			// East/West: X is the constant. U maps to Z, V maps to Y.
			case WEST, EAST -> {
				uMinDir = net.minecraft.core.Direction.NORTH;
				uMaxDir = net.minecraft.core.Direction.SOUTH;
				vMinDir = net.minecraft.core.Direction.DOWN;
				vMaxDir = net.minecraft.core.Direction.UP;
			}
			default -> {
				return null;
			}
		}

		// Corner zones return two directions and are checked before the single-edge zones, which
		// would otherwise match first.
		if (isMinU && isMinV)
			return new net.minecraft.core.Direction[] { uMinDir, vMinDir };
		if (isMaxU && isMinV)
			return new net.minecraft.core.Direction[] { uMaxDir, vMinDir };
		if (isMinU && isMaxV)
			return new net.minecraft.core.Direction[] { uMinDir, vMaxDir };
		if (isMaxU && isMaxV)
			return new net.minecraft.core.Direction[] { uMaxDir, vMaxDir };

		if (isMinU)
			return new net.minecraft.core.Direction[] { uMinDir };
		if (isMaxU)
			return new net.minecraft.core.Direction[] { uMaxDir };
		if (isMinV)
			return new net.minecraft.core.Direction[] { vMinDir };
		if (isMaxV)
			return new net.minecraft.core.Direction[] { vMaxDir };

		return null;
	}
}
