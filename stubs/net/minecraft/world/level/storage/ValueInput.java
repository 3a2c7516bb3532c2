// Stand-in of Minecraft (plain): saved data as the stand-in entities read it.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

public interface ValueInput {
    CompoundTag tag();
}
