// Stand-in of Minecraft (plain, only what FOUtil and the other stand-ins call).
package net.minecraft.world.entity.monster.zombie;

import java.util.UUID;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.storage.ValueInput;

public class ZombieVillager extends LivingEntity {
    private MerchantOffers tradeOffers;
    private UUID conversionStarter;
    private int villagerConversionTime;

    public ZombieVillager(EntityType<?> type) {
        super(type);
    }

    public boolean isConverting() {
        return villagerConversionTime > 0;
    }

    /** Reads Offers, ConversionTime (above 0 while curing) and ConversionPlayer, the healer. */
    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        tradeOffers = MerchantOffers.read(input.tag());
        villagerConversionTime = input.tag().getIntOr("ConversionTime", -1);
        conversionStarter = readUuid(input.tag().get("ConversionPlayer"));
    }
}
