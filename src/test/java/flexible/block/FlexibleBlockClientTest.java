/*
 * Runs the built client as a separate Java process, writes typed commands to its standard input
 * and checks what it prints. It also calls FlexibleBlockClient.getOffsetDirections directly. run()
 * and count() are shared with BuildHelperScreenTest. run() needs the compiled classes in
 * target/classes and the libraries in target/lib. The hold-key tests check where "use" places a
 * block and which debug quads one frame draws.
 */
package flexible.block;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.minecraft.core.Direction;

import org.junit.jupiter.api.Test;

class FlexibleBlockClientTest {
	/**
	 * Stone at 0 64 0 and stone in hand, with the camera at 2 66 3 facing north; drawn quads come
	 * out relative to that camera position.
	 */
	static final String TOP_OF_STONE = "block 0 64 0 stone\nhold stone\nplayer 2 66 3 north\n";

	/** Starts the client as the README does, types the commands and returns all it printed. */
	static String run(String commands) throws Exception {
		// Uses the java binary of the JDK running the tests, with the same class path the client
		// is started with by hand; stderr is merged into stdout so errors show up in the returned
		// text and in failure messages.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				"target/classes" + File.pathSeparator + "target/lib/*",
				"net.fabricmc.loader.impl.launch.knot.KnotClient").redirectErrorStream(true).start();
		// Closing the writer ends the client's standard input, which ends its read loop and lets
		// the process exit.
		try (Writer in = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8)) {
			in.write(commands);
		}
		// Reading all output before waitFor keeps the client from blocking on a full output pipe.
		String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// A command that throws is printed as an error line and does not change the exit code, so
		// tests must also check the output itself.
		assertEquals(0, process.waitFor(), out);
		return out;
	}

	static long count(String out, String prefix) {
		return out.lines().filter(line -> line.startsWith(prefix)).count();
	}

	@Test
	void startsAndRegistersTheBuildKey() throws Exception {
		String out = run("controls\n");
		assertTrue(out.contains("Hello Fabric world!"), out);
		assertTrue(out.contains("key Build Helper (hold) = B in Flexible Block"), out);
	}

	@Test
	void buildKeyShiftsThePlacementTowardTheHitZone() throws Exception {
		String out = run(TOP_OF_STONE + "key b down\n"
				+ "look 0 64 0 up 0.1 65 0.1\nuse\nat -1 65 -1\n"
				+ "look 0 64 0 up 0.5 65 0.5\nuse\nat 0 66 0\n"
				+ "look 0 64 0 up 0.5 65 0.9\nuse\nat 0 65 1\nat 0 65 0\n"
				+ "key b up\nuse\nat 0 65 0\n");
		// Corner 0.1, 0.1 gives west and north, one step each from 0 65 0, so -1 65 -1. The centre
		// moves the block one further along the face normal, to 0 66 0. The edge at z 0.9 gives
		// south, 0 65 1. 0 65 0 stays air until the key is released and a plain use fills it.
		assertEquals(Arrays.asList("at -1 65 -1: stone", "at 0 66 0: stone", "at 0 65 1: stone", "at 0 65 0: air",
				"at 0 65 0: stone"), out.lines().filter(line -> line.startsWith("at ")).toList(), out);
	}

	@Test
	void overlayDrawsTheHitZoneAndGridOnlyWhileTheKeyIsHeld() throws Exception {
		String out = run(TOP_OF_STONE + "look 0 64 0 up 0.1 65 0.1\nframe\nkey b down\nframe\n");
		// The hit at 0.1, 0.1 on the top face lies in the north-west quarter x 0..0.25, z 0..0.25.
		// Minus the camera at 2 66 3 that is x -2..-1.75 and z -3..-2.75, and y is 65.005 - 66 =
		// -0.995, just above the face.
		assertTrue(out.contains("quad debug_quads 255,165,0,100 (-2.0000, -0.9950, -3.0000) "
				+ "(-1.7500, -0.9950, -3.0000) (-1.7500, -0.9950, -2.7500) (-2.0000, -0.9950, -2.7500)"), out);
		// Only the frame after "key b down" draws the orange zone; the frame before it, without
		// the key, draws nothing.
		assertEquals(1, count(out, "quad debug_quads 255,165,0,"), out);
		// The grid lines come out as eight white quads in that same frame.
		assertEquals(8, count(out, "quad debug_quads 255,255,255,200 "), out);

		out = run(TOP_OF_STONE + "key b down\nlook 0 64 0 up 0.5 65 0.5\nframe\nlook none\nframe\n");
		// A centre hit draws its zone with alpha 150, where the corner zone above uses 100.
		assertEquals(1, count(out, "quad debug_quads 255,165,0,150 "), out);
		// Nine quads in all: the orange zone and eight grid quads from the first frame, and none
		// from the frame with no target.
		assertEquals(9, count(out, "quad "), out);
	}

	@Test
	void zonesGiveTwoDirectionsAtCornersOneAtEdgesNoneAtTheCentre() {
		// Arguments are the face and the hit's position within the block, where the face's own
		// axis sits at 0 or 1; on the up face, 0.1, 0.1 is the north-west corner.
		assertArrayEquals(new Direction[] { Direction.WEST, Direction.NORTH },
				FlexibleBlockClient.getOffsetDirections(Direction.UP, 0.1, 1, 0.1));
		assertArrayEquals(new Direction[] { Direction.EAST },
				FlexibleBlockClient.getOffsetDirections(Direction.DOWN, 0.9, 0, 0.5));
		// The centre gives null, not an empty array.
		assertNull(FlexibleBlockClient.getOffsetDirections(Direction.UP, 0.5, 1, 0.5));
		// On the north face x 0.1 is the west edge and y 0.9 the top, giving west and then up; the
		// horizontal direction comes first in each two-direction result here.
		assertArrayEquals(new Direction[] { Direction.WEST, Direction.UP },
				FlexibleBlockClient.getOffsetDirections(Direction.NORTH, 0.1, 0.9, 0));
		assertArrayEquals(new Direction[] { Direction.DOWN },
				FlexibleBlockClient.getOffsetDirections(Direction.SOUTH, 0.5, 0.1, 1));
		// On the east face z 0.9 is the south edge and y 0.1 the bottom, giving south and then
		// down.
		assertArrayEquals(new Direction[] { Direction.SOUTH, Direction.DOWN },
				FlexibleBlockClient.getOffsetDirections(Direction.EAST, 1, 0.1, 0.9));
		assertArrayEquals(new Direction[] { Direction.NORTH },
				FlexibleBlockClient.getOffsetDirections(Direction.WEST, 0, 0.5, 0.1));
	}
}
