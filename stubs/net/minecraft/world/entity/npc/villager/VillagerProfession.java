// Stand-in of Minecraft (plain): a profession named by its id.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.network.chat.Component;

public record VillagerProfession(Component name) {}
