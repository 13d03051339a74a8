// Stand-in headless client for Minecraft 26.1: starts every mod's entrypoints, then reads typed commands from
// standard input, one a line, until the input ends. See the README for the commands.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.impl.launch.knot.KnotClient;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Main {
	private static final Map<String, String> LANGUAGE = new HashMap<>();

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		// Data generation here only hands each fabric-datagen entrypoint an empty generator and
		// returns; that generator runs no providers and writes no files, unlike Fabric API's.
		if (System.getProperty("fabric-api.datagen") != null) {
			for (Object entrypoint : entrypoints("fabric-datagen"))
				((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(new FabricDataGenerator());
			return;
		}
		Minecraft client = new Minecraft();
		for (Object entrypoint : entrypoints("main"))
			((ModInitializer) entrypoint).onInitialize();
		for (Object entrypoint : entrypoints("client"))
			((ClientModInitializer) entrypoint).onInitializeClient();
		for (JsonObject mod : KnotClient.MODS) {
			InputStream lang = Main.class.getClassLoader()
					.getResourceAsStream("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
			// Translations are read straight from each mod's en_us.json, whereas the game loads
			// them through its resource manager for the chosen language.
			if (lang != null)
				new Gson().fromJson(new InputStreamReader(lang, StandardCharsets.UTF_8), JsonObject.class).entrySet()
						.forEach(entry -> LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			if (line.isBlank())
				continue;
			try {
				run(client, line.trim().split("\\s+"));
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
		}
	}

	/** Creates a key's entrypoints of every mod through this class's loader, the Knot one. */
	private static List<Object> entrypoints(String key) throws ReflectiveOperationException {
		List<Object> entrypoints = new ArrayList<>();
		for (JsonObject mod : KnotClient.MODS) {
			JsonObject all = mod.getAsJsonObject("entrypoints");
			if (all != null && all.has(key))
				for (JsonElement name : all.getAsJsonArray(key))
					entrypoints.add(Class.forName(name.getAsString(), true, Main.class.getClassLoader())
							.getDeclaredConstructor().newInstance());
		}
		return entrypoints;
	}

	private static void run(Minecraft client, String[] a) {
		switch (a[0]) {
			case "block" -> client.level.setBlock(pos(a), new BlockState(a[4]));
			case "hold" -> client.player.setItemInHand(InteractionHand.MAIN_HAND, switch (a[1]) {
				case "nothing" -> ItemStack.EMPTY;
				case "stick" -> new ItemStack(new Item());
				default -> new ItemStack(new BlockItem(new BlockState(a[1])));
			});
			case "player" -> {
				client.gameRenderer.getMainCamera().setPosition(vec(a, 1));
				client.player.facing = direction(a[4]);
			}
			case "look" -> client.hitResult = a[1].equals("none") ? null
					: new BlockHitResult(vec(a, 5), direction(a[4]), pos(a), false);
			case "key" -> KeyMapping.set(Character.toUpperCase(a[1].charAt(0)), a[2].equals("down"));
			case "use" -> {
				// For the main hand, then the off hand, until a use does not pass.
				if (client.hitResult instanceof BlockHitResult hit)
					for (InteractionHand hand : InteractionHand.values())
						if (client.gameMode.useItemOn(client.player, hand, hit) != InteractionResult.PASS)
							break;
			}
			// One frame is one end-of-tick event followed by one render; in the real client, ticks
			// run at a fixed twenty a second apart from frames, so a frame may see none or
			// several.
			case "frame" -> {
				ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
				client.levelRenderer.renderLevel();
				if (client.screen != null)
					client.screen.extractRenderState(new GuiGraphicsExtractor(), 0, 0, 0);
			}
			case "click" -> client.screen.children().stream()
					.filter(button -> button.getMessage().getString().contains(a[1])).findFirst().orElseThrow().onPress();
			case "at" -> System.out.println("at " + a[1] + " " + a[2] + " " + a[3] + ": "
					+ client.level.getBlockState(pos(a)).name());
			case "controls" -> {
				for (KeyMapping mapping : KeyMapping.ALL) {
					Identifier category = mapping.getCategory().id();
					System.out.println("key " + translate(mapping.getName()) + " = " + (char) mapping.getKey() + " in "
							+ translate("key.category." + category.getNamespace() + "." + category.getPath()));
				}
			}
			default -> System.out.println("unknown command: " + a[0]);
		}
	}

	private static String translate(String key) {
		return LANGUAGE.getOrDefault(key, key);
	}

	private static BlockPos pos(String[] a) {
		return new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
	}

	private static Vec3 vec(String[] a, int from) {
		return new Vec3(Double.parseDouble(a[from]), Double.parseDouble(a[from + 1]), Double.parseDouble(a[from + 2]));
	}

	private static Direction direction(String name) {
		return Direction.valueOf(name.toUpperCase(Locale.ROOT));
	}
}
