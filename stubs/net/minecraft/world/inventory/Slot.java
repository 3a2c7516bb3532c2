// Stand-in of Minecraft (plain, only what FOUtil and the stand-in client call).
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {
    private final ItemStack item;

    public Slot(ItemStack item) {
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }
}
