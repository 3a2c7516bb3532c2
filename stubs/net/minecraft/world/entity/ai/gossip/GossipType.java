// Stand-in of Minecraft (plain, only what FOUtil and the other stand-ins call).
package net.minecraft.world.entity.ai.gossip;

import java.util.Locale;

public enum GossipType {
    MAJOR_NEGATIVE, MINOR_NEGATIVE, MINOR_POSITIVE, MAJOR_POSITIVE, TRADING;

    /** The type saved as its lower-case name, e.g. "major_positive"; null when unknown. */
    public static GossipType byId(String id) {
        for (GossipType type : values()) {
            if (type.name().toLowerCase(Locale.ROOT).equals(id)) return type;
        }
        return null;
    }
}
