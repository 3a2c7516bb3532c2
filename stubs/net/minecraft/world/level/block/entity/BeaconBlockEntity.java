// Stand-in of Minecraft (plain, only what FOUtil and the stand-in client call): the effects each
// beacon tier offers, and the set of effects a beacon accepts.
package net.minecraft.world.level.block.entity;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;

public class BeaconBlockEntity {
    public static final List<List<Holder<MobEffect>>> BEACON_EFFECTS = List.of(
            List.of(MobEffects.SPEED, MobEffects.HASTE),
            List.of(MobEffects.RESISTANCE, MobEffects.JUMP_BOOST),
            List.of(MobEffects.STRENGTH),
            List.of(MobEffects.REGENERATION));
    private static final Set<Holder<MobEffect>> VALID_EFFECTS =
            BEACON_EFFECTS.stream().flatMap(Collection::stream).collect(Collectors.toSet());

    /** The effect if a beacon accepts it, else null. */
    public static Holder<MobEffect> filterEffect(Holder<MobEffect> effect) {
        return VALID_EFFECTS.contains(effect) ? effect : null;
    }
}
