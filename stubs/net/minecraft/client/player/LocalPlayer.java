// Stand-in of Minecraft (plain): the joined player.
package net.minecraft.client.player;

public class LocalPlayer {}
