// Stand-in of Minecraft (plain, only what FOUtil calls).
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    LOAD
}
