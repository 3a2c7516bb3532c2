// Stand-in of Minecraft (plain, only the components FOUtil reads).
package net.minecraft.core.component;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/**
 * Each reader casts its tag to CompoundTag and throws on any other tag, unlike Minecraft's
 * codec-based components.
 */
public final class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA =
            new DataComponentType<>("minecraft:custom_data", tag -> new CustomData((CompoundTag) tag));
    public static final DataComponentType<ItemEnchantments> STORED_ENCHANTMENTS =
            new DataComponentType<>("minecraft:stored_enchantments", tag -> ItemEnchantments.read((CompoundTag) tag));

    private DataComponents() {}
}
