// Stand-in of Minecraft (plain, only what FOUtil calls).
package net.minecraft.world.entity.npc.villager;

import net.minecraft.core.Holder;

public record VillagerData(Holder<VillagerProfession> profession, int level) {}
