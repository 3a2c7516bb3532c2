// Stand-in of Minecraft (plain, only what FOUtil and the stand-in client call).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class InventoryScreen extends AbstractContainerScreen {
    public InventoryScreen(AbstractContainerMenu menu) {
        super(menu, Component.literal("Inventory"));
    }

    /** Draws the entity model inside (x1, y1)-(x2, y2), facing the look target. */
    public static void extractEntityInInventoryFollowsMouse(GuiGraphicsExtractor graphics, int x1, int y1, int x2, int y2,
            int size, float yOffset, float lookX, float lookY, LivingEntity entity) {
        graphics.draw("entity " + entity.getType() + " to " + x2 + "," + y2 + " size " + size, x1, y1);
    }
}
