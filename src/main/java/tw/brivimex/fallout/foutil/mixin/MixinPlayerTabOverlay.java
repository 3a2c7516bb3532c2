/*
 * Passes each tab-list header to ServerSwitcher.updateFromHeader, which records the current server
 * number when the header contains one.
 */
package tw.brivimex.fallout.foutil.mixin;

import net.minecraft.client.gui.components.PlayerTabOverlay;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import tw.brivimex.fallout.foutil.feature.ServerSwitcher;

@Mixin(PlayerTabOverlay.class)
public class MixinPlayerTabOverlay {

    @Inject(method = "setHeader", at = @At("HEAD"))
    private void foutil$captureCurrentServer(Component header, CallbackInfo ci) {
        // A null header is skipped, which leaves the last recorded server unchanged.
        if (header != null) {
            ServerSwitcher.updateFromHeader(header.getString());
        }
    }
}
