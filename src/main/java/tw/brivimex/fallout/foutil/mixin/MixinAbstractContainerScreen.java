/*
 * Hooks the start of container-screen tooltip drawing so that SafariNetOverlay gets the first
 * chance to draw a preview. When the overlay reports that it has drawn, the vanilla tooltip is
 * skipped.
 */
package tw.brivimex.fallout.foutil.mixin;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import tw.brivimex.fallout.foutil.safarinet.SafariNetOverlay;

@Mixin(AbstractContainerScreen.class)
public abstract class MixinAbstractContainerScreen {

    @Shadow protected Slot hoveredSlot;

    @Shadow
    @Final
    protected AbstractContainerMenu menu;

    @Inject(method = "extractTooltip", at = @At("HEAD"), cancellable = true)
    private void foutil$safariNetPreview(
            GuiGraphicsExtractor graphics, int mouseX, int mouseY, CallbackInfo ci) {
        ItemStack carried = this.menu.getCarried();
        // With no slot under the cursor, an empty stack is passed instead of null.
        ItemStack hovered = this.hoveredSlot != null ? this.hoveredSlot.getItem() : ItemStack.EMPTY;

        // Cancelling at HEAD suppresses the whole vanilla tooltip, so the overlay must return true
        // only when it has drawn something itself.
        if (SafariNetOverlay.render(graphics, mouseX, mouseY, hovered, carried)) {
            ci.cancel();
        }
    }
}
