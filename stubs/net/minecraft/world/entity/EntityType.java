// Stand-in of Minecraft (plain, only what FOUtil and the other stand-ins call): two villager kinds,
// one other living entity and one entity that is not living.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.monster.zombie.ZombieVillager;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.level.storage.ValueInput;

public final class EntityType<T extends Entity> {
    private static final Map<String, EntityType<?>> BY_ID = new HashMap<>();

    public static final EntityType<Villager> VILLAGER = register("minecraft:villager", 0.6f, 1.95f, Villager::new);
    public static final EntityType<ZombieVillager> ZOMBIE_VILLAGER =
            register("minecraft:zombie_villager", 0.6f, 1.95f, ZombieVillager::new);
    public static final EntityType<LivingEntity> PIG = register("minecraft:pig", 0.9f, 0.9f, LivingEntity::new);
    public static final EntityType<Entity> MINECART = register("minecraft:minecart", 0.98f, 0.7f, Entity::new);

    private final String id;
    private final float width;
    private final float height;
    private final Function<EntityType<T>, T> factory;

    private EntityType(String id, float width, float height, Function<EntityType<T>, T> factory) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.factory = factory;
    }

    private static <T extends Entity> EntityType<T> register(String id, float width, float height,
            Function<EntityType<T>, T> factory) {
        EntityType<T> type = new EntityType<>(id, width, height, factory);
        BY_ID.put(id, type);
        return type;
    }

    /** The type named by the data's "id"; empty when it is missing or unknown. */
    public static Optional<EntityType<?>> by(ValueInput input) {
        return Optional.ofNullable(BY_ID.get(input.tag().getStringOr("id", "")));
    }

    /** A new entity of the type, loaded from the data. */
    public static Optional<Entity> create(EntityType<?> type, ValueInput input, ClientLevel level, EntitySpawnReason reason) {
        Entity entity = type.create();
        entity.load(input);
        return Optional.of(entity);
    }

    private T create() {
        return factory.apply(this);
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    @Override
    public String toString() {
        return id;
    }
}
