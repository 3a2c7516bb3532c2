// Stand-in of Minecraft's NBT (plain, only what the other stand-ins call).
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {}
