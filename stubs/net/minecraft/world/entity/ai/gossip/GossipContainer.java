// Stand-in of Minecraft (plain, only what FOUtil and the other stand-ins call).
package net.minecraft.world.entity.ai.gossip;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class GossipContainer {
    private final Map<UUID, Object2IntMap<GossipType>> gossips = new LinkedHashMap<>();

    public void add(UUID target, GossipType type, int value) {
        gossips.computeIfAbsent(target, t -> new Object2IntOpenHashMap<>()).mergeInt(type, value, Integer::sum);
    }

    /** Each player's gossip values by type. */
    public Map<UUID, Object2IntMap<GossipType>> getGossipEntries() {
        return gossips;
    }
}
