// Stand-in of authlib (plain, only what FOUtil calls).
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {}
