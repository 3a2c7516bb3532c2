// Stand-in of Minecraft (plain, only what FOUtil and the other stand-ins call).
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;

public class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);

    public LivingEntity(EntityType<?> type) {
        super(type);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    /** Reads {equipment:{head:…, chest:…, legs:…, feet:…, mainhand:…, offhand:…}}. */
    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        // Only equipment is read here, unlike Minecraft, which also reads health, effects and
        // attributes in this method.
        CompoundTag tag = input.tag().getCompoundOrEmpty("equipment");
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            equipment.put(slot, ItemStack.parse(tag.getCompoundOrEmpty(slot.name().toLowerCase(Locale.ROOT))));
        }
    }
}
