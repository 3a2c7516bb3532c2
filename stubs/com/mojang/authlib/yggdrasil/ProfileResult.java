// Stand-in of authlib (plain, only what FOUtil calls).
package com.mojang.authlib.yggdrasil;

import com.mojang.authlib.GameProfile;

public record ProfileResult(GameProfile profile) {}
