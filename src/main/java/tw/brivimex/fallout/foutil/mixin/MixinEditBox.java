/*
 * Drops Unicode variation selectors typed into any EditBox by cancelling charTyped before the box
 * handles the character.
 */
package tw.brivimex.fallout.foutil.mixin;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.input.CharacterEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EditBox.class)
public class MixinEditBox {

    /**
     * Swallows Unicode variation selectors (text/emoji presentation selectors) typed into
     * an EditBox, so these invisible characters never reach its text.
     */
    @Inject(method = "charTyped", at = @At("HEAD"), cancellable = true)
    private void foutil$filterVariationSelectors(CharacterEvent event, CallbackInfoReturnable<Boolean> cir) {
        if (isVariationSelector(event.codepoint())) {
            // Setting a return value cancels the method and reports the character as handled, so
            // nothing is inserted.
            cir.setReturnValue(true);
        }
    }

    @Unique
    private static boolean isVariationSelector(int codepoint) {
        // Covers VS1–VS16 (U+FE00–U+FE0F) and the supplementary selectors VS17–VS256
        // (U+E0100–U+E01EF).
        return (codepoint >= 0xFE00 && codepoint <= 0xFE0F) ||
                (codepoint >= 0xE0100 && codepoint <= 0xE01EF);
    }
}
