// Stand-in of Minecraft (plain, only what FOUtil and the stand-in client call).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class PlayerTabOverlay {
    private Component header;

    /** Set by the server; null clears it. */
    public void setHeader(Component header) {
        this.header = header;
    }
}
