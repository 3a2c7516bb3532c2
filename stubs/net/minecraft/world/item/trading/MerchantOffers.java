// Stand-in of Minecraft (plain, only what FOUtil and the other stand-ins call).
package net.minecraft.world.item.trading;

import java.util.ArrayList;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public class MerchantOffers extends ArrayList<MerchantOffer> {
    /** Reads an entity's Offers {Recipes:[{buy:…, buyB:…, sell:…}, …]}, buyB optional; null without Offers. */
    public static MerchantOffers read(CompoundTag entity) {
        if (!entity.contains("Offers")) return null;
        MerchantOffers offers = new MerchantOffers();
        for (Tag recipe : entity.getCompoundOrEmpty("Offers").getListOrEmpty("Recipes")) {
            CompoundTag r = (CompoundTag) recipe;
            offers.add(new MerchantOffer(ItemStack.parse(r.getCompoundOrEmpty("buy")),
                    ItemStack.parse(r.getCompoundOrEmpty("buyB")), ItemStack.parse(r.getCompoundOrEmpty("sell"))));
        }
        return offers;
    }
}
