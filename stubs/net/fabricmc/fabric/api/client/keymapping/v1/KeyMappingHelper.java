// Stand-in of Fabric API's key mapping registration (plain, only what FOUtil calls).
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    private KeyMappingHelper() {}

    /** Adds the mapping to the game's list, so the Controls screen and key presses reach it. */
    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        KeyMapping.ALL.add(mapping);
        return mapping;
    }
}
