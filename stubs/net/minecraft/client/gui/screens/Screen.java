// Stand-in of Minecraft (plain, only what FOUtil and the stand-in client call).
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

/**
 * Draws only a flat background fill, with none of the widgets that Minecraft's Screen draws.
 */
public abstract class Screen {
    protected final Component title;
    protected final Font font = Minecraft.getInstance().font;
    public int width;
    public int height;

    protected Screen(Component title) {
        this.title = title;
    }

    public void init(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Esc (GLFW 256) closes the screen; other keys are not handled here. */
    public boolean keyPressed(KeyEvent event) {
        // There is no shouldCloseOnEsc check here, unlike Minecraft's Screen.
        if (event.key() == 256) {
            onClose();
            return true;
        }
        return false;
    }

    public void onClose() {
        Minecraft.getInstance().setScreen(null);
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        extractBackground(graphics, mouseX, mouseY, partialTicks);
    }

    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        graphics.fill(0, 0, width, height, 0xC0101010);
    }

    public boolean isPauseScreen() {
        return true;
    }
}
