// Stand-in of Minecraft's text box (plain, only what FOUtil and the stand-in client call).
package net.minecraft.client.gui.components;

import net.minecraft.client.input.CharacterEvent;

public class EditBox {
    private String value = "";

    public String getValue() {
        return value;
    }

    /** Inserts the typed code point at the end of the text. */
    public boolean charTyped(CharacterEvent event) {
        value += Character.toString(event.codepoint());
        return true;
    }
}
