// Stand-in of blaze3d's input helpers (plain, only what FOUtil calls).
package com.mojang.blaze3d.platform;

public final class InputConstants {
    private InputConstants() {}

    public static boolean isKeyDown(Window window, int key) {
        return window.heldKeys.contains(key);
    }
}
