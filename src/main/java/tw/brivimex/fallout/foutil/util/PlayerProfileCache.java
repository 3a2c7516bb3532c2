package tw.brivimex.fallout.foutil.util;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.yggdrasil.ProfileResult;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;

import tw.brivimex.fallout.foutil.FOUtil;

/**
 * Asynchronous cache mapping a player {@link UUID} to its {@link GameProfile} (and
 * therefore their name).
 *
 * <p>Profiles are fetched through the session service by UUID and kept for the lifetime
 * of the client. Lookups never block: {@link #get} returns {@code null} (and kicks off a
 * lookup) until the profile is available, so callers should fall back to other information
 * they already have.
 */
public final class PlayerProfileCache {

    private PlayerProfileCache() {}

    /**
     * UUID -> resolved profile. Never expires; a failed lookup may be retried on a later call.
     */
    private static final Map<UUID, GameProfile> CACHE = new ConcurrentHashMap<>();

    /**
     * UUIDs with an in-flight lookup, so we never fetch the same UUID concurrently.
     */
    private static final Set<UUID> PENDING = ConcurrentHashMap.newKeySet();

    /**
     * Returns the resolved profile for {@code uuid}, or {@code null} if it is not cached yet
     * (in which case a background fetch is started) or {@code uuid} is {@code null}.
     */
    public static GameProfile get(UUID uuid) {
        if (uuid == null) return null;
        GameProfile cached = CACHE.get(uuid);
        if (cached != null) return cached;
        fetchAsync(uuid);
        return null;
    }

    /**
     * Convenience accessor for the player name of a cached profile. Pass the name that should
     * be displayed in {@code fallback}; it is returned unchanged until the profile resolves.
     */
    public static String getName(UUID uuid, String fallback) {
        GameProfile profile = get(uuid);
        return profile != null ? profile.name() : fallback;
    }

    private static void fetchAsync(UUID uuid) {
        // Set.add returns false when a lookup for this UUID is already in flight, so repeated get
        // calls start at most one fetch at a time.
        if (!PENDING.add(uuid)) {
            return;
        }
        // The network call runs on the common pool, so get never blocks its caller.
        CompletableFuture.runAsync(() -> {
            try {
                ProfileResult result = Minecraft.getInstance().services()
                        .sessionService()
                        .fetchProfile(uuid, false);
                // A missing result or profile leaves the UUID uncached, so the next get tries
                // again.
                if (result != null && result.profile() != null) {
                    CACHE.put(uuid, result.profile());
                }
            } catch (Exception e) {
                // Failures are logged at debug level only. Callers keep seeing null or their
                // fallback.
                FOUtil.LOGGER.debug("Failed to fetch profile for {}", uuid, e);
            } finally {
                // This runs after the put, so a later get either finds the profile or starts a new
                // fetch. Clearing it in finally also lets a failed lookup be retried.
                PENDING.remove(uuid);
            }
        });
    }
}
