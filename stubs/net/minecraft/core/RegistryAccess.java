// Stand-in of Minecraft (plain): the level's registries, which the stand-in entities don't need.
package net.minecraft.core;

public interface RegistryAccess {}
