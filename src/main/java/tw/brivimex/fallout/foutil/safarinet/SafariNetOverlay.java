/*
 * Decides on each render call whether a SafariNet preview replaces the normal tooltip, and keeps
 * the key state needed for Alt freezing between calls. render reads Shift and Alt, uses previewOf
 * to rebuild the hovered net's entity through SafariNetData, remembers the last preview, and pins
 * it where Alt was first pressed. All state is static, so a single preview is tracked at a time.
 */
package tw.brivimex.fallout.foutil.safarinet;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;

/**
 * SafariNet 預覽的自訂 tooltip 繪製入口。{@link #render} 自行判斷
 * hover 物品 / 持有物品 / 按鍵狀態後決定是否繪製。
 *
 * <p>互動：按住 Shift 顯示 hover 物品的預覽（游標未持有物品時）；
 * 按下 Alt 可凍結預覽位置，放開 Alt 後解除。
 */
public final class SafariNetOverlay {

    private SafariNetOverlay() {}

    /**
     * Reused while frozen; replaced on each Shift-hover call that is not frozen.
     */
    private static SafariNetPreview lastPreview = null;

    /**
     * Alt state from the previous call, used to detect the press edge.
     */
    private static boolean altWasDown = false;
    private static boolean frozen = false;
    private static int frozenX = 0;
    private static int frozenY = 0;

    /** {@link #render} 執行期間為 true。 */
    private static boolean active = false;

    public static boolean isActive() {
        return active;
    }

    /**
     * 自行判斷是否有東西要畫（Shift 按下或 Alt 凍結中）。凍結時回傳預覽的繪製結果；
     * 否則有預覽時繪製並回傳 true，沒有預覽時回傳 false，讓原生 tooltip 正常處理。
     */
    public static boolean render(GuiGraphicsExtractor g, int mouseX, int mouseY,
                                 ItemStack hovered, ItemStack carried) {
        boolean shiftDown = isKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_KEY_RIGHT_SHIFT);
        boolean altDown = isKeyDown(GLFW.GLFW_KEY_LEFT_ALT, GLFW.GLFW_KEY_RIGHT_ALT);
        boolean altJustPressed = altDown && !altWasDown;
        altWasDown = altDown;
        // Releasing Alt always ends a freeze.
        if (!altDown) {
            frozen = false;
        }

        // Returning false leaves tooltip handling to the game.
        if (!shiftDown && !frozen) {
            return false;
        }

        active = true;
        try {
            // A fresh entity is loaded from the stack on every call while Shift is held.
            SafariNetPreview hover = shiftDown ? previewOf(hovered, carried) : null;
            boolean hovering = hover != null;
            // While frozen, hovering another net does not replace the pinned preview.
            if (hovering && !frozen) {
                lastPreview = hover;
            }
            // Freezing happens only on the press edge with a preview present; holding Alt first
            // and then hovering does not freeze.
            if (altJustPressed && hovering) {
                frozen = true;
                frozenX = mouseX;
                frozenY = mouseY;
            }

            if (frozen && lastPreview != null) {
                // The panels stay at the frozen anchor while hover checks use the live cursor, so
                // the pinned slots can be moused over. The result is true only when a slot is
                // hovered.
                return lastPreview.draw(g, frozenX, frozenY, mouseX, mouseY);
            }
            if (!hovering) {
                return false;
            }
            // Not frozen: the anchor follows the cursor, and true is always returned so the normal
            // tooltip is replaced.
            lastPreview.draw(g, mouseX, mouseY, mouseX, mouseY);
            return true;
        } finally {
            active = false;
        }
    }

    /** 游標未持有物品時，解析 hover 物品中可預覽的 SafariNet 實體。 */
    private static SafariNetPreview previewOf(ItemStack hovered, ItemStack carried) {
        // Holding an item on the cursor disables the preview.
        if (carried != null && !carried.isEmpty()) return null;
        if (hovered == null || hovered.isEmpty()) return null;
        LivingEntity entity = SafariNetData.loadEntity(hovered);
        return entity != null ? new SafariNetPreview(entity) : null;
    }

    private static boolean isKeyDown(int left, int right) {
        var window = Minecraft.getInstance().getWindow();
        return InputConstants.isKeyDown(window, left) || InputConstants.isKeyDown(window, right);
    }

}
