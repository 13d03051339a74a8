// Stand-in for Fabric API's KeyMappingHelper: a registered mapping answers to its key.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
	public static KeyMapping registerKeyMapping(KeyMapping keyMapping) {
		// A repeated or same-named mapping is kept here; Fabric API throws.
		KeyMapping.ALL.add(keyMapping);
		return keyMapping;
	}
}
