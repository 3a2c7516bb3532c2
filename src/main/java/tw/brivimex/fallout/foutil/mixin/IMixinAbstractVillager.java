/*
 * Mixin accessor that exposes the private offers field of AbstractVillager, so mod code can read a
 * merchant's trade list.
 */
package tw.brivimex.fallout.foutil.mixin;

import net.minecraft.world.entity.npc.villager.AbstractVillager;
import net.minecraft.world.item.trading.MerchantOffers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractVillager.class)
public interface IMixinAbstractVillager {

    @Accessor("offers")
    MerchantOffers foutil$getOffers();
}
