// Stand-in of Minecraft (plain, only what FOUtil calls).
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;

public class ClientLevel {
    private final RegistryAccess registryAccess = new RegistryAccess() {};

    public RegistryAccess registryAccess() {
        return registryAccess;
    }
}
