/*
 * Pop-up menu whose buttons place the held block on one of six sides of a chosen block: above,
 * below, left, right, front or back. The constructor fixes the target block and the hit face. init
 * lays the buttons out around the screen centre, and each button calls placeAndClose, which passes
 * the target and a direction to BlockPlacer.placeBlock and then closes the screen. Left and right
 * follow the hit face, or the player's heading on top and bottom faces. The game keeps running
 * while the menu is open.
 */
package flexible.block;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.BlockHitResult;

public class BuildHelperScreen extends Screen {

    private final BlockHitResult blockHitResult;
    private final BlockPos targetPos;
    private final Direction hitFace;

    private static final int BTN_WIDTH = 80;
    private static final int BTN_HEIGHT = 20;

    /**
     * Position and face are read once, so the buttons act on the block hit when the menu opened,
     * even if the view moves.
     */
    public BuildHelperScreen(BlockHitResult blockHitResult) {
        super(Component.literal("BuildHelper"));
        this.blockHitResult = blockHitResult;
        this.targetPos = blockHitResult.getBlockPos();
        this.hitFace = blockHitResult.getDirection();
    }

    @Override
    protected void init() {
        super.init();

        int centerX = this.width / 2;
        int centerY = this.height / 2;
        // Above and Below sit 40 pixels from centre vertically. With width 400, the middle row
        // spans Left 75-155, Front 160-240 and Right 245-325, leaving 5-pixel gaps. Back's top
        // edge is 60 pixels below centre, under Below.
        int offset = 40; // distance from center

        // Above button
        addRenderableWidget(Button.builder(
                Component.literal("↑ Above"),
                btn -> placeAndClose(Direction.UP))
                .bounds(centerX - BTN_WIDTH / 2, centerY - offset - BTN_HEIGHT / 2, BTN_WIDTH, BTN_HEIGHT)
                .build());

        // Left button
        addRenderableWidget(Button.builder(
                Component.literal("← Left"),
                btn -> placeAndClose(getLeftDirection()))
                .bounds(centerX - offset * 2 - BTN_WIDTH / 2 - 5, centerY - BTN_HEIGHT / 2, BTN_WIDTH, BTN_HEIGHT)
                .build());

        // Front button (same as right-click)
        addRenderableWidget(Button.builder(
                Component.literal("■ Front"),
                btn -> placeAndClose(hitFace))
                .bounds(centerX - BTN_WIDTH / 2, centerY - BTN_HEIGHT / 2, BTN_WIDTH, BTN_HEIGHT)
                .build());

        // Right button
        addRenderableWidget(Button.builder(
                Component.literal("→ Right"),
                btn -> placeAndClose(getRightDirection()))
                .bounds(centerX + BTN_WIDTH / 2 + 5, centerY - BTN_HEIGHT / 2, BTN_WIDTH, BTN_HEIGHT)
                .build());

        // Below button
        addRenderableWidget(Button.builder(
                Component.literal("↓ Below"),
                btn -> placeAndClose(Direction.DOWN))
                .bounds(centerX - BTN_WIDTH / 2, centerY + offset - BTN_HEIGHT / 2, BTN_WIDTH, BTN_HEIGHT)
                .build());

        // Back button (opposite face)
        addRenderableWidget(Button.builder(
                Component.literal("◄ Back"),
                btn -> placeAndClose(hitFace.getOpposite()))
                .bounds(centerX - BTN_WIDTH / 2, centerY + offset + BTN_HEIGHT, BTN_WIDTH, BTN_HEIGHT)
                .build());
    }

    /**
     * Placement runs first, and the screen closes whether or not it succeeded; placeBlock reports
     * a failure only through an overlay message.
     */
    private void placeAndClose(Direction direction) {
        BlockPlacer.placeBlock(targetPos, direction);
        this.onClose();
    }

    /**
     * A hit on the south face returns WEST, the clockwise turn of SOUTH. On a top or bottom face,
     * a player heading north gets WEST from the counter-clockwise turn. WEST is also returned when
     * there is no player.
     */
    private Direction getLeftDirection() {
        if (hitFace == Direction.UP || hitFace == Direction.DOWN) {
            // For top/bottom faces, determine left based on player's facing direction
            if (minecraft != null && minecraft.player != null) {
                Direction playerFacing = minecraft.player.getDirection();
                return playerFacing.getCounterClockWise();
            }
            return Direction.WEST;
        }
        // For side faces, the viewer faces the hit face's opposite, so its left is the face's clockwise turn
        return hitFace.getClockWise();
    }

    /**
     * Mirrors getLeftDirection with the opposite turns: a south face gives EAST, and a north
     * heading on a top face also gives EAST.
     */
    private Direction getRightDirection() {
        if (hitFace == Direction.UP || hitFace == Direction.DOWN) {
            if (minecraft != null && minecraft.player != null) {
                Direction playerFacing = minecraft.player.getDirection();
                return playerFacing.getClockWise();
            }
            return Direction.EAST;
        }
        return hitFace.getCounterClockWise();
    }

    /**
     * Draws three centred text lines at 75, 63 and 52 pixels above the screen centre, then hands
     * over to the superclass's own render state.
     */
    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphicsExtractor, int mouseX, int mouseY,
            float partialTick) {
        // Title
        guiGraphicsExtractor.centeredText(
                this.font,
                Component.literal("§e§l⚒ BuildHelper"),
                this.width / 2,
                this.height / 2 - 60 - 15,
                0xFFFFFF);

        // Block info
        guiGraphicsExtractor.centeredText(
                this.font,
                Component.literal("§7Target: [" + targetPos.getX() + ", " + targetPos.getY() + ", " + targetPos.getZ()
                        + "]"),
                this.width / 2,
                this.height / 2 - 60 - 3,
                0xAAAAAA);

        guiGraphicsExtractor.centeredText(
                this.font,
                Component.literal("§7Looking at face: §f" + hitFace.getName()),
                this.width / 2,
                this.height / 2 - 60 + 8,
                0xAAAAAA);

        super.extractRenderState(guiGraphicsExtractor, mouseX, mouseY, partialTick);
    }

    /**
     * Returning false keeps the game running in single player while the menu is open.
     */
    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
