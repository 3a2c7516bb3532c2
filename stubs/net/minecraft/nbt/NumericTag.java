// Stand-in of Minecraft's NBT (plain, only what the other stand-ins call): any number, whatever its
// SNBT suffix.
package net.minecraft.nbt;

public record NumericTag(Number value) implements Tag {}
