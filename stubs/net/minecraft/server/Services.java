// Stand-in of Minecraft (plain, only what FOUtil calls).
package net.minecraft.server;

import com.mojang.authlib.minecraft.MinecraftSessionService;

public record Services(MinecraftSessionService sessionService) {}
