// Stand-in of Minecraft (plain, only what FOUtil and the stand-in client call).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

/**
 * Draws only the background and the hovered item's tooltip, not Minecraft's slots or labels; the
 * hovered slot is set directly, not found from the mouse.
 */
public abstract class AbstractContainerScreen extends Screen {
    protected Slot hoveredSlot;
    protected final AbstractContainerMenu menu;

    protected AbstractContainerScreen(AbstractContainerMenu menu, Component title) {
        super(title);
        this.menu = menu;
    }

    public AbstractContainerMenu getMenu() {
        return menu;
    }

    /** The slot under the mouse; null for none. */
    public void setHoveredSlot(Slot slot) {
        hoveredSlot = slot;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        extractTooltip(graphics, mouseX, mouseY);
    }

    /** The hovered item's own tooltip. */
    protected void extractTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        if (hoveredSlot != null && !hoveredSlot.getItem().isEmpty()) {
            graphics.setTooltipForNextFrame(font, hoveredSlot.getItem(), mouseX, mouseY);
        }
    }
}
