// Stand-in of Minecraft (plain): a key press with its GLFW key code.
package net.minecraft.client.input;

public record KeyEvent(int key) {}
