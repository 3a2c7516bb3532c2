// Stand-in of Minecraft (plain, only what FOUtil calls): enchantments and levels in tag order.
package net.minecraft.world.item.enchantment;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;

public class ItemEnchantments {
    private final Object2IntLinkedOpenHashMap<Holder<Enchantment>> levels = new Object2IntLinkedOpenHashMap<>();

    /** Reads {"minecraft:mending": 1, ...}. */
    public static ItemEnchantments read(CompoundTag tag) {
        ItemEnchantments enchantments = new ItemEnchantments();
        for (String id : tag.keySet()) {
            // Levels are kept as stored, without the 1 to 255 range Minecraft enforces.
            enchantments.levels.put(Holder.direct(new Enchantment(id)), tag.getIntOr(id, 1));
        }
        return enchantments;
    }

    public boolean isEmpty() {
        return levels.isEmpty();
    }

    public Set<Object2IntMap.Entry<Holder<Enchantment>>> entrySet() {
        return levels.object2IntEntrySet();
    }
}
