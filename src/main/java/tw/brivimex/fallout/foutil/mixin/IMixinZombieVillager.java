/*
 * Mixin accessor that exposes two private ZombieVillager fields: the stored tradeOffers and the
 * conversionStarter UUID.
 */
package tw.brivimex.fallout.foutil.mixin;

import java.util.UUID;

import net.minecraft.world.entity.monster.zombie.ZombieVillager;
import net.minecraft.world.item.trading.MerchantOffers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ZombieVillager.class)
public interface IMixinZombieVillager {

    @Accessor("tradeOffers")
    MerchantOffers foutil$getTradeOffers();

    @Accessor("conversionStarter")
    UUID foutil$getConversionStarter();
}
