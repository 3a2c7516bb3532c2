// Stand-in of Minecraft (plain, only the effects a beacon offers).
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/**
 * Direct holders not tied to any registry, unlike Minecraft's registered effect references.
 */
public final class MobEffects {
    public static final Holder<MobEffect> SPEED = Holder.direct(new MobEffect("minecraft:speed"));
    public static final Holder<MobEffect> HASTE = Holder.direct(new MobEffect("minecraft:haste"));
    public static final Holder<MobEffect> RESISTANCE = Holder.direct(new MobEffect("minecraft:resistance"));
    public static final Holder<MobEffect> JUMP_BOOST = Holder.direct(new MobEffect("minecraft:jump_boost"));
    public static final Holder<MobEffect> STRENGTH = Holder.direct(new MobEffect("minecraft:strength"));
    public static final Holder<MobEffect> REGENERATION = Holder.direct(new MobEffect("minecraft:regeneration"));

    private MobEffects() {}
}
