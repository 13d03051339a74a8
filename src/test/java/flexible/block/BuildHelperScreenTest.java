/*
 * Starts the client through FlexibleBlockClientTest's run() to check the menu that the N key
 * opens. Each test points the crosshair at a face of a stone block, opens the menu with a key
 * press and a frame, and clicks a button by its label. Each click is followed by "at" commands,
 * and placed() picks those result lines out of the output. The printed button lines show whether
 * the menu was drawn at each opening.
 */
package flexible.block;

import static flexible.block.FlexibleBlockClientTest.count;
import static flexible.block.FlexibleBlockClientTest.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class BuildHelperScreenTest {
	/**
	 * Stone at 0 64 0, stone in the main hand, and the crosshair on the block's north face at its
	 * centre; the north face is the z = 0 side of the block, so the hit is at 0.5 64.5 0.
	 */
	static final String NORTH_OF_STONE = "block 0 64 0 stone\nhold stone\nlook 0 64 0 north 0.5 64.5 0\n";
	/**
	 * The key press only adds a click to the mapping; the frame then runs the end-of-tick
	 * listeners and draws any open screen, which is where the button lines come from.
	 */
	static final String OPEN = "key n down\nframe\n";

	/**
	 * Keeps only the lines printed by the at command, one per queried position, in the order the
	 * commands were typed.
	 */
	static List<String> placed(String out) {
		return out.lines().filter(line -> line.startsWith("at ")).toList();
	}

	@Test
	void menuKeyOpensTheMenuAndItsButtonsPlaceNextToTheTarget() throws Exception {
		// Above lands at y + 1, which is 0 65 0; Back lands on the side away from the viewed north
		// face, z + 1, which is 0 64 1.
		String out = run(NORTH_OF_STONE + OPEN + "click Above\nat 0 65 0\nframe\n" + OPEN + "click Back\nat 0 64 1\n");
		assertTrue(out.contains("Target: [0, 64, 0]"), out);
		assertTrue(out.contains("Block placed up!"), out);
		// Six buttons at each opening, none in the frame after the first click closed the menu.
		assertEquals(12, count(out, "button "), out);
		assertEquals(List.of("at 0 65 0: stone", "at 0 64 1: stone"), placed(out), out);
	}

	@Test
	void leftAndRightTurnFromTheSideFaceOrFromThePlayerOnTop() throws Exception {
		// Facing the north face, the viewer's left is east.
		String out = run(NORTH_OF_STONE + OPEN + "click Left\nat 1 64 0\n" + OPEN + "click Right\nat -1 64 0\n"
				+ "player 0 66 0 east\nlook 0 64 0 up 0.5 65 0.5\n" + OPEN + "click Left\nat 0 64 -1\n" + OPEN
				+ "click Right\nat 0 64 1\n");
		// From the top face the turn follows the player's facing instead: facing east, left is
		// north (z - 1, giving 0 64 -1) and right is south (z + 1, giving 0 64 1).
		assertEquals(List.of("at 1 64 0: stone", "at -1 64 0: stone", "at 0 64 -1: stone", "at 0 64 1: stone"),
				placed(out), out);
	}

	@Test
	void refusalsPlaceNothingAndNoTargetOpensNothing() throws Exception {
		// Empty hand and a stick each give the overlay and place nothing, so 0 65 0 stays air;
		// dirt in the way then blocks the stone; with no target, the last opening draws no menu.
		String out = run(NORTH_OF_STONE + "hold nothing\n" + OPEN + "click Above\nhold stick\n" + OPEN
				+ "click Above\nat 0 65 0\nblock 0 65 0 dirt\nhold stone\n" + OPEN + "click Above\nat 0 65 0\n"
				+ "look none\n" + OPEN);
		assertEquals(2, count(out, "overlay: §c[BuildHelper] Hold a block in your main hand!"), out);
		assertTrue(out.contains("Can't place there - block in the way!"), out);
		assertEquals(List.of("at 0 65 0: air", "at 0 65 0: dirt"), placed(out), out);
		// The first three openings show six buttons each (3 x 6 = 18), and the fourth, with no
		// target, adds none.
		assertEquals(18, count(out, "button "), out);
	}
}
