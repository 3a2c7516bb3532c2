// Stand-in of Fabric Loader's client entrypoint type (plain, only what FOUtil calls).
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
