// Stand-in of Minecraft (plain, only what FOUtil calls).
package net.minecraft.world.item.component;

import net.minecraft.nbt.CompoundTag;

public record CustomData(CompoundTag tag) {
    /** The item's data tag; the stand-in hands out the tag itself, as nothing changes it. */
    public CompoundTag copyTag() {
        return tag;
    }
}
