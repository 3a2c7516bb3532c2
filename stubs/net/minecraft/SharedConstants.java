// Stand-in of Minecraft (plain, only what FOUtil calls): the data version of saved data that the
// running game writes.
package net.minecraft;

public final class SharedConstants {
    public static final int DATA_VERSION = 4440;

    private SharedConstants() {}

    public static WorldVersion getCurrentVersion() {
        return new WorldVersion(new DataVersion(DATA_VERSION));
    }

    public record WorldVersion(DataVersion dataVersion) {}

    public record DataVersion(int version) {}
}
