// Stand-in for Fabric Loader's Knot client launcher: applies every mod's client mixins to the game's classes as
// its class loader defines them, then starts the stand-in client through that loader.
package net.fabricmc.loader.impl.launch.knot;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class KnotClient extends ClassLoader {
	/** Every fabric.mod.json on the class path. */
	public static final List<JsonObject> MODS = new ArrayList<>();
	static KnotClient loader;

	/** Loaded by the application class loader and shared with the game, never transformed. */
	private static final String[] PARENT_FIRST = { "java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
			"org.objectweb.asm.", "org.slf4j.", "com.google.gson.", "net.fabricmc.loader." };

	private final IMixinTransformer transformer;

	private KnotClient(IMixinTransformer transformer) {
		super(KnotClient.class.getClassLoader());
		this.transformer = transformer;
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("mixin.service", MixinServiceKnot.class.getName());
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		// Every fabric.mod.json the class path yields is taken as a mod, with none of the id,
		// version or dependency checks Fabric Loader makes; only its mixins list and, later, its
		// entrypoints and id are used.
		Enumeration<URL> mods = KnotClient.class.getClassLoader().getResources("fabric.mod.json");
		while (mods.hasMoreElements()) {
			try (Reader reader = new InputStreamReader(mods.nextElement().openStream(), StandardCharsets.UTF_8)) {
				JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
				MODS.add(mod);
				for (JsonElement mixin : mod.has("mixins") ? mod.getAsJsonArray("mixins") : new JsonArray()) {
					JsonObject entry = mixin.isJsonObject() ? mixin.getAsJsonObject() : null;
					if (entry == null)
						Mixins.addConfiguration(mixin.getAsString());
					else if (!entry.has("environment") || !entry.get("environment").getAsString().equals("server"))
						Mixins.addConfiguration(entry.get("config").getAsString());
				}
			}
		}
		// Mixin applies nothing before its DEFAULT phase; Fabric moves it there the same way.
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

		loader = new KnotClient(MixinServiceKnot.transformerFactory.createTransformer());
		Thread.currentThread().setContextClassLoader(loader);
		loader.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded != null)
				return loaded;
			for (String prefix : PARENT_FIRST) {
				if (name.startsWith(prefix))
					return super.loadClass(name, resolve);
			}
			try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
				if (in == null)
					return super.loadClass(name, resolve);
				byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
				return defineClass(name, bytes, 0, bytes.length);
			} catch (IOException e) {
				throw new ClassNotFoundException(name, e);
			}
		}
	}
}
