// Stand-in of Minecraft (plain, only what FOUtil and the other stand-ins call).
package net.minecraft.world.entity.npc.villager;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.storage.ValueInput;

public abstract class AbstractVillager extends LivingEntity {
    protected MerchantOffers offers;

    /**
     * Takes no level in this stub, unlike Minecraft, whose constructor also takes the Level.
     */
    protected AbstractVillager(EntityType<?> type) {
        super(type);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        offers = MerchantOffers.read(input.tag());
    }
}
