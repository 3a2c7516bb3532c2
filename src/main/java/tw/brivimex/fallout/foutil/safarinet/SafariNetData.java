/*
 * Rebuilds the creature stored in a SafariNet item's custom data as a client-side LivingEntity for
 * previewing. loadEntity picks the raw compound or the Base64 string form, decodeLegacy turns the
 * string into a compound, and upgrade runs the result through the game's data fixer before the
 * entity is created in the current client level. Every missing piece, parse failure or non-living
 * result ends in null instead of an exception.
 */
package tw.brivimex.fallout.foutil.safarinet;

import com.mojang.datafixers.DataFixer;
import com.mojang.serialization.Dynamic;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Optional;

import net.minecraft.SharedConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.nbt.TagParser;
import net.minecraft.util.ProblemReporter;
import net.minecraft.util.datafix.fixes.References;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.ValueInput;

import tw.brivimex.fallout.foutil.FOUtil;

/**
 * 讀取 SafariNet NBT 並在客戶端重建 {@link LivingEntity}。
 *
 * <p>SafariNet 支援兩種格式，兩者皆經由 DFU 升級至當前版本：
 *
 * <ul>
 * <li>{@code SafariNetRawData}：一般 NBT Compound，直接重建。</li>
 * <li>{@code SafariNetData}：Base64 編碼的 NBT 字串，需 Base64 解碼後再解析。</li>
 * </ul>
 */
public final class SafariNetData {

    /** 舊格式物品缺少 {@code DataVersion} 時使用的起始版本。 */
    private static final int LEGACY_DATA_VERSION = 3465;

    private SafariNetData() {}

    /**
     * Returns null for an empty stack, no custom data, neither key present, empty or undecodable
     * data, no client level, an unknown type, failed creation or a non-living entity.
     */
    public static LivingEntity loadEntity(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return null;

        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        if (customData == null) return null;

        CompoundTag root = customData.copyTag();
        CompoundTag data;
        int defaultVersion;
        // The raw key is checked first, so a stack carrying both keys uses the raw compound. Raw
        // data without a DataVersion counts as current and is not upgraded, while Base64 data
        // without one is upgraded from LEGACY_DATA_VERSION.
        if (root.contains("SafariNetRawData")) {
            data = root.getCompoundOrEmpty("SafariNetRawData");
            defaultVersion = currentDataVersion();
        } else if (root.contains("SafariNetData")) {
            data = decodeLegacy(root.getStringOr("SafariNetData", ""));
            defaultVersion = LEGACY_DATA_VERSION;
        } else {
            return null;
        }
        // Stops before the fixer runs when the decode failed or the compound has no entries.
        if (data == null || data.isEmpty()) return null;

        data = upgrade(data, defaultVersion);

        // A loaded client world is needed for registry lookups and to host the entity; it is null
        // when no world is open.
        ClientLevel level = Minecraft.getInstance().level;
        if (level == null) return null;

        try {
            ValueInput input = TagValueInput.create(
                    ProblemReporter.DISCARDING,
                    level.registryAccess(),
                    data);
            // Resolves the type from the entity id stored in the data; a missing or unknown id
            // gives empty.
            Optional<EntityType<?>> typeOpt = EntityType.by(input);
            if (typeOpt.isEmpty()) return null;

            Optional<Entity> entityOpt =
                    EntityType.create(typeOpt.get(), input, level, EntitySpawnReason.LOAD);
            if (entityOpt.isEmpty()) return null;

            var entity = entityOpt.get();
            if (!(entity instanceof LivingEntity le)) return null;
            // Replaces the id assigned on creation with -1; the entity is not added to the level
            // here.
            le.setId(-1);
            return le;
        } catch (Exception ignored) {
            return null;
        }
    }

    /** 解碼舊格式 {@code SafariNetData} 欄位中的 Base64 NBT 字串。 */
    private static CompoundTag decodeLegacy(String encoded) {
        // An empty string, which is also the fallback when the key holds no string, yields null.
        if (encoded.isEmpty()) return null;
        try {
            // Invalid Base64 and text that is not a complete SNBT compound both throw, and both
            // end in null.
            byte[] decoded = Base64.getDecoder().decode(encoded);
            return TagParser.parseCompoundFully(new String(decoded, StandardCharsets.UTF_8));
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * 經由 DFU 將實體 NBT 自其 {@code DataVersion}（缺少時為 {@code defaultVersion}）升級至當前版本。
     * 升級失敗或已是最新版本時回傳原資料。
     */
    private static CompoundTag upgrade(CompoundTag data, int defaultVersion) {
        int current = currentDataVersion();
        int source = data.getIntOr("DataVersion", defaultVersion);
        // Example: data stored at 3465 is fixed from 3465 up to the running version. Data at or
        // above the current version is returned unchanged.
        if (source >= current) return data;
        try {
            DataFixer fixer = Minecraft.getInstance().getFixerUpper();
            var dynamic = new Dynamic<Tag>(NbtOps.INSTANCE, data);
            // Wrapping the tag in a Dynamic with NbtOps lets the fixer apply the entity schema
            // fixes between the two versions.
            var updated = fixer.update(References.ENTITY, dynamic, source, current);
            Tag value = updated.getValue();
            // If the fixer produces anything other than a compound, the unfixed data is kept.
            return value instanceof CompoundTag ct ? ct : data;
        } catch (Exception e) {
            FOUtil.LOGGER.debug("SafariNet DFU upgrade failed (source={}, current={})",
                    source, current, e);
            return data;
        }
    }

    /**
     * The running game's data version, used both as the upgrade target and as the default for raw
     * data.
     */
    private static int currentDataVersion() {
        return SharedConstants.getCurrentVersion().dataVersion().version();
    }
}
