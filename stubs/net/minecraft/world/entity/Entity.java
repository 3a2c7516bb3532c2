// Stand-in of Minecraft (plain, only what FOUtil and the other stand-ins call).
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.storage.ValueInput;

public class Entity {
    private final EntityType<?> type;
    private int id;
    private boolean customNameVisible = true;

    public Entity(EntityType<?> type) {
        this.type = type;
    }

    public EntityType<?> getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCustomNameVisible(boolean visible) {
        customNameVisible = visible;
    }

    public float getBbWidth() {
        return type.width();
    }

    public float getBbHeight() {
        return type.height();
    }

    public void load(ValueInput input) {
        readAdditionalSaveData(input);
    }

    /** Each kind of entity reads its own part of the saved data. */
    protected void readAdditionalSaveData(ValueInput input) {}

    /** A UUID saved as four ints, most significant first; null when the tag is not that. */
    protected static UUID readUuid(Tag tag) {
        if (!(tag instanceof ListTag ints) || ints.size() != 4) return null;
        long[] v = new long[4];
        for (int i = 0; i < 4; i++) v[i] = ((NumericTag) ints.get(i)).value().intValue() & 0xFFFFFFFFL;
        return new UUID(v[0] << 32 | v[1], v[2] << 32 | v[3]);
    }
}
