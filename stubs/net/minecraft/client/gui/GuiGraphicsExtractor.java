// Stand-in of Minecraft's GUI draw list (no renderer): prints each text, item, tooltip and entity
// model drawn, at its position on screen (fills are not printed).
package net.minecraft.client.gui;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public Matrix3x2fStack pose() {
        return pose;
    }

    /** Prints one drawn thing at (x, y) under the current pose. */
    public void draw(String what, int x, int y) {
        Vector2f at = pose.transformPosition(x, y, new Vector2f());
        System.out.println("  " + what + " @ " + Math.round(at.x) + "," + Math.round(at.y));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {}

    public void text(Font font, String text, int x, int y, int color) {
        draw("text " + text, x, y);
    }

    public void text(Font font, Component text, int x, int y, int color) {
        text(font, text.getString(), x, y, color);
    }

    public void item(ItemStack stack, int x, int y) {
        draw("item " + stack, x, y);
    }

    /** The count and durability overlay; the count is already printed with the item. */
    public void itemDecorations(Font font, ItemStack stack, int x, int y) {}

    public void setTooltipForNextFrame(Font font, ItemStack stack, int x, int y) {
        draw("tooltip " + stack, x, y);
    }

    public void setComponentTooltipForNextFrame(Font font, List<Component> lines, int x, int y) {
        draw("tooltip " + lines.stream().map(Component::getString).collect(Collectors.joining(" | ")), x, y);
    }
}
