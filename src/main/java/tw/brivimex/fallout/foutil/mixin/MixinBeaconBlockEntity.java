/*
 * Runs after BeaconBlockEntity's static initializer to add Regeneration to the third effect tier
 * (index 2), then rebuilds the valid-effect set from the updated tiers. Both static finals are
 * reassigned through @Mutable shadows, so code that reads them afterwards sees the modified
 * values.
 */
package tw.brivimex.fallout.foutil.mixin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.entity.BeaconBlockEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BeaconBlockEntity.class)
public class MixinBeaconBlockEntity {

    @Shadow @Final @Mutable
    public static List<List<Holder<MobEffect>>> BEACON_EFFECTS;

    @Shadow @Final @Mutable
    private static Set<Holder<MobEffect>> VALID_EFFECTS;

    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void foutil$addRegenerationToLevelTwo(CallbackInfo ci) {
        // Copies the tier so it can be extended without touching the original list; the contains
        // check prevents a duplicate entry.
        List<Holder<MobEffect>> levelTwo = new ArrayList<>(BEACON_EFFECTS.get(2));
        if (!levelTwo.contains(MobEffects.REGENERATION)) {
            levelTwo.add(MobEffects.REGENERATION);
        }

        BEACON_EFFECTS = List.of(
                BEACON_EFFECTS.get(0),
                BEACON_EFFECTS.get(1),
                levelTwo,
                BEACON_EFFECTS.get(3)
        );
        // Recomputed from all four tiers so the set matches the new lists, Regeneration included.
        VALID_EFFECTS = BEACON_EFFECTS.stream().flatMap(Collection::stream).collect(Collectors.toSet());
    }
}
