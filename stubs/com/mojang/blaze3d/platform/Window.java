// Stand-in of blaze3d's game window (plain, no real window): its GUI size and the keys held down.
package com.mojang.blaze3d.platform;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Window {
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;

    /** GLFW codes of the keys held down now. */
    public final Set<Integer> heldKeys = ConcurrentHashMap.newKeySet();
}
