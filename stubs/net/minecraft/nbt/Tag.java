// Stand-in of Minecraft's NBT (plain, only what FOUtil and the other stand-ins call).
package net.minecraft.nbt;

public interface Tag {}
