// Stand-in of Minecraft's data fixer (plain): one real step for entity data older than the running
// data version. The legacy ArmorItems (feet, legs, chest, head) and HandItems (main hand, off hand)
// lists become the "equipment" compound, and an item's Count becomes count.
package net.minecraft.util.datafix;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFixer;
import com.mojang.serialization.Dynamic;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.util.datafix.fixes.References;

public class DataFixers implements DataFixer {
    @Override
    @SuppressWarnings("unchecked")
    public <T> Dynamic<T> update(DSL.TypeReference type, Dynamic<T> input, int version, int newVersion) {
        if (type != References.ENTITY || version >= newVersion || !(input.getValue() instanceof CompoundTag)) {
            return input;
        }
        CompoundTag entity = (CompoundTag) renameCounts((Tag) input.getValue());
        CompoundTag equipment = entity.getCompoundOrEmpty("equipment");
        moveItems(entity.remove("ArmorItems"), equipment, "feet", "legs", "chest", "head");
        moveItems(entity.remove("HandItems"), equipment, "mainhand", "offhand");
        if (!equipment.isEmpty()) entity.put("equipment", equipment);
        return new Dynamic<>(input.ops(), (T) entity);
    }

    private static void moveItems(Tag items, CompoundTag equipment, String... slots) {
        if (!(items instanceof ListTag list)) return;
        for (int i = 0; i < slots.length && i < list.size(); i++) {
            // An empty slot was saved as {}.
            if (list.get(i) instanceof CompoundTag item && !item.isEmpty()) equipment.put(slots[i], item);
        }
    }

    /** A copy of the tag with every "Count" key renamed "count". */
    private static Tag renameCounts(Tag tag) {
        if (tag instanceof CompoundTag compound) {
            CompoundTag out = new CompoundTag();
            for (String key : compound.keySet()) {
                out.put(key.equals("Count") ? "count" : key, renameCounts(compound.get(key)));
            }
            return out;
        }
        if (tag instanceof ListTag list) {
            ListTag out = new ListTag();
            list.forEach(item -> out.add(renameCounts(item)));
            return out;
        }
        return tag;
    }
}
