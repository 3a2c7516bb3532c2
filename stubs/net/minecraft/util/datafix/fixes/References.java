// Stand-in of Minecraft (plain, only what FOUtil calls).
package net.minecraft.util.datafix.fixes;

import com.mojang.datafixers.DSL;

public final class References {
    public static final DSL.TypeReference ENTITY = () -> "entity";

    private References() {}
}
