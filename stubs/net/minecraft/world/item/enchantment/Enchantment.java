// Stand-in of Minecraft (plain, only what FOUtil calls): an enchantment named by its id.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;

public record Enchantment(String id) {
    public static Component getFullname(Holder<Enchantment> enchantment, int level) {
        return Component.literal(enchantment.value().id() + " " + level);
    }
}
