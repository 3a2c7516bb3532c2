// Stand-in of Minecraft (plain, only what FOUtil and the other stand-ins call): an item id, a
// count and the item's "components" tag, read when a component is asked for.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack("minecraft:air", 0, new CompoundTag());

    private final String id;
    private final int count;
    private final CompoundTag components;

    private ItemStack(String id, int count, CompoundTag components) {
        this.id = id;
        this.count = count;
        this.components = components;
    }

    /** Reads {id:"…", count:N, components:{…}}; air, no id or a count below 1 give EMPTY. */
    public static ItemStack parse(CompoundTag tag) {
        String id = tag.getStringOr("id", "minecraft:air");
        int count = tag.getIntOr("count", 1);
        if (id.equals("minecraft:air") || count < 1) return EMPTY;
        return new ItemStack(id, count, tag.getCompoundOrEmpty("components"));
    }

    public boolean isEmpty() {
        return count < 1;
    }

    /** The component's value, or null when the item doesn't have it. */
    public <T> T get(DataComponentType<T> type) {
        Tag tag = components.get(type.id());
        return tag == null ? null : type.reader().apply(tag);
    }

    @Override
    public String toString() {
        return id + " x" + count;
    }
}
