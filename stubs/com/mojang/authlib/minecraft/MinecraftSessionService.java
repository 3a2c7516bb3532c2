// Stand-in of authlib's session service, a sign-in service that is not rebuilt: it knows only the
// players it was told about and answers nothing for any other UUID.
package com.mojang.authlib.minecraft;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.yggdrasil.ProfileResult;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class MinecraftSessionService {
    private final Map<UUID, GameProfile> known = new ConcurrentHashMap<>();

    public void addProfile(GameProfile profile) {
        known.put(profile.id(), profile);
    }

    public ProfileResult fetchProfile(UUID id, boolean requireSecure) {
        GameProfile profile = known.get(id);
        return profile == null ? null : new ProfileResult(profile);
    }
}
