// Stand-in of Minecraft (plain): one typed code point.
package net.minecraft.client.input;

public record CharacterEvent(int codepoint) {}
