// Stand-in of Minecraft's NBT (plain, only what FOUtil and the other stand-ins call).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A map of named tags that keeps insertion order, unlike Minecraft's CompoundTag, which is backed
 * by a hash map.
 */
public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public Tag get(String key) {
        return tags.get(key);
    }

    public void put(String key, Tag value) {
        tags.put(key, value);
    }

    public Tag remove(String key) {
        return tags.remove(key);
    }

    public Set<String> keySet() {
        return tags.keySet();
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    public CompoundTag getCompoundOrEmpty(String key) {
        return tags.get(key) instanceof CompoundTag compound ? compound : new CompoundTag();
    }

    public ListTag getListOrEmpty(String key) {
        return tags.get(key) instanceof ListTag list ? list : new ListTag();
    }

    public String getStringOr(String key, String fallback) {
        return tags.get(key) instanceof StringTag string ? string.value() : fallback;
    }

    public int getIntOr(String key, int fallback) {
        return tags.get(key) instanceof NumericTag number ? number.value().intValue() : fallback;
    }
}
