// Stand-in for Fabric API's ClientTickEvents: END_CLIENT_TICK runs once at the end of every client tick.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

public final class ClientTickEvents {
	public static final Event<EndTick> END_CLIENT_TICK = new Event<>(listeners -> client -> {
		for (EndTick listener : listeners)
			listener.onEndTick(client);
	});

	public interface EndTick {
		void onEndTick(Minecraft client);
	}
}
