package tw.brivimex.fallout.foutil.feature;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

import org.joml.Matrix3x2fStack;
import org.lwjgl.glfw.GLFW;

/**
 * Numeric overlay for picking a server. command is the prefix that ServerSwitcher puts before the
 * chosen number.
 */
public class SwitchServerScreen extends Screen {
    private final String command;
    private String input = "";
    // null = no message yet; non-null = a one-line status shown in the box, e.g. "❌".
    private String status = null;

    public SwitchServerScreen(String command) {
        super(Component.literal("切換分流"));
        this.command = command;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        int key = event.key();

        // 1) Digits — top row or numpad.
        int digit = digitOf(key);
        if (digit >= 0) {
            appendDigit(digit);
            return true;
        }

        // 2) Backspace — deletes only user-typed digits, never the "---" placeholder.
        if (key == GLFW.GLFW_KEY_BACKSPACE) {
            status = null;
            if (!input.isEmpty()) {
                input = input.substring(0, input.length() - 1);
            }
            return true;
        }

        // 3) Minus (top row or numpad) — switch back to the previous server.
        if (key == GLFW.GLFW_KEY_MINUS || key == GLFW.GLFW_KEY_KP_SUBTRACT) {
            // Closes on success. With no previous server, or the same server, it shows "❌"
            // instead.
            handleResult(ServerSwitcher.switchToPrevious(command));
            return true;
        }

        // 4) Confirm — send whatever has been typed.
        if (key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER) {
            submit();
            return true;
        }

        // 5) Anything else (Esc, letters, function keys, ...) falls through to Screen.
        return super.keyPressed(event);
    }

    /** Digit value (0-9) for a top-row or numpad digit key in GLFW, or -1 if not a digit key. */
    private static int digitOf(int keyCode) {
        if (keyCode >= GLFW.GLFW_KEY_KP_0 && keyCode <= GLFW.GLFW_KEY_KP_9)
            return keyCode - GLFW.GLFW_KEY_KP_0;
        if (keyCode >= GLFW.GLFW_KEY_0 && keyCode <= GLFW.GLFW_KEY_9)
            return keyCode - GLFW.GLFW_KEY_0;
        return -1;
    }

    /** Append one digit; auto-submit when no further digit could matter. */
    private void appendDigit(int digit) {
        status = null;
        // Three digits cover the largest server, 108.
        if (input.length() >= 3) return; // ignore extra digits instead of submitting
        input += Integer.toString(digit);

        int n;
        try {
            n = Integer.parseInt(ServerSwitcher.stripLeadingZeros(input));
        } catch (NumberFormatException e) {
            return; // unreachable: input is always a run of digits
        }

        // Above 10, any further digit would go past the server range - nothing more can matter.
        if (n > 10 || input.length() >= 3) {
            // Typing 1 then 2 submits 12 at once. Typing 1 then 0 waits, since 100 to 108 are
            // still possible. A third digit always submits.
            submit();
        }
    }

    private void submit() {
        // Enter with nothing typed passes "", which switchTo rejects as INVALID.
        handleResult(ServerSwitcher.switchTo(ServerSwitcher.stripLeadingZeros(input), command));
    }

    /** Close on a successful switch; otherwise show "❌" in the box and clear the input. */
    private void handleResult(ServerSwitcher.Result result) {
        switch (result) {
            case SENT -> onClose();
            case SAME_SERVER, INVALID -> {
                status = "❌";
                // Input is cleared so the next digit starts a new number. That key also clears the
                // ❌.
                input = "";
            }
        }
    }

    /** The text drawn in the box: a status message if one is set, else the input, else the "---" placeholder. */
    private String display() {
        if (status != null) return status;
        return input.isEmpty() ? "---" : input;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTicks);

        String text = display();
        float scale = 2.5f;
        int w = (int) (font.width(text) * scale);
        // Font line height is 9.
        int h = (int) (9.0f * scale);
        // Centered horizontally, one tenth of the way down from the top.
        int x = (width - w) / 2;
        int y = height / 10;

        // Box behind the big number so it stands out.
        int pad = 10;
        // ARGB 0x80000000 is black at half opacity.
        graphics.fill(x - pad, y - pad, x + w + pad, y + h + pad, 0x80000000);

        // The number itself, scaled up.
        Matrix3x2fStack pose = graphics.pose();
        pose.pushMatrix();
        // Translate before scale so x and y stay in unscaled screen pixels.
        pose.translate(x, y);
        pose.scale(scale, scale);
        graphics.text(font, text, 0, 0, 0xFFFFFFFF);
        // Popping keeps the scale off the hint text drawn next.
        pose.popMatrix();

        // Hint below, referencing whatever command opened the screen (e.g. "ts " or "server server").
        Component hint = Component.literal(command.trim() + "  ·  輸入分流 / Enter 確認 / − 上一個");
        graphics.text(font, hint, (width - font.width(hint)) / 2, y + h + pad + 8, 0xFFAAAAAA);
    }

    // No background, so the world stays visible behind the input.
    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
    }

    @Override
    public boolean isPauseScreen() {
        // Not pausing lets the game keep running in single-player while the box is open.
        return false;
    }
}
