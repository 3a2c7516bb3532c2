// Stand-in of Minecraft (plain, only what FOUtil and the other stand-ins call).
package net.minecraft.world.entity.npc.villager;

import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.gossip.GossipContainer;
import net.minecraft.world.entity.ai.gossip.GossipType;
import net.minecraft.world.level.storage.ValueInput;

public class Villager extends AbstractVillager {
    private VillagerData villagerData;
    private final GossipContainer gossips = new GossipContainer();

    public Villager(EntityType<?> type) {
        super(type);
    }

    public VillagerData getVillagerData() {
        return villagerData;
    }

    public GossipContainer getGossips() {
        return gossips;
    }

    /** Reads VillagerData {profession, level} and Gossips [{Type, Target, Value}]. */
    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        CompoundTag data = input.tag().getCompoundOrEmpty("VillagerData");
        String profession = data.getStringOr("profession", "minecraft:none");
        // The profession is a new direct holder named by the literal id string, unlike Minecraft,
        // which looks the id up in its profession registry.
        villagerData = new VillagerData(Holder.direct(new VillagerProfession(Component.literal(profession))),
                data.getIntOr("level", 1));
        for (Tag entry : input.tag().getListOrEmpty("Gossips")) {
            CompoundTag gossip = (CompoundTag) entry;
            GossipType type = GossipType.byId(gossip.getStringOr("Type", ""));
            UUID target = readUuid(gossip.get("Target"));
            if (type != null && target != null) {
                gossips.add(target, type, gossip.getIntOr("Value", 0));
            }
        }
    }
}
