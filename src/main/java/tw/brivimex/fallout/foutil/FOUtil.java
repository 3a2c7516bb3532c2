/*
 * Client entry point that registers two key mappings under one shared category, a tick handler
 * that opens the server-switch screen when either key is pressed, and a hook that rewrites money
 * shorthand in outgoing commands. Each key passes its own command prefix to SwitchServerScreen.
 * The tick handler reads the key fields, so they are assigned in onInitializeClient before the
 * tick listener is registered.
 */
package tw.brivimex.fallout.foutil;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tw.brivimex.fallout.foutil.feature.CommandMoneyRewriter;
import tw.brivimex.fallout.foutil.feature.SwitchServerScreen;

public class FOUtil implements ClientModInitializer {
    public static final String MOD_ID = "foutil";
    public static final Logger LOGGER = LoggerFactory.getLogger("FOUtil");
    public static boolean onlyFallout = false;

    // 快捷鍵
    private KeyMapping switchServerKey;
    private KeyMapping insecSwitchServerKey;

    @Override
    public void onInitializeClient() {
        // 註冊快捷鍵分類
        KeyMapping.Category category = KeyMapping.Category.register(
                Identifier.fromNamespaceAndPath(MOD_ID, "general")
        );
        // 註冊「切換分流」快捷鍵（預設綁數字鍵盤 +）
        switchServerKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.foutil.switch_server",      // lang key
                GLFW.GLFW_KEY_KP_ADD,           // 預設按鍵：數字鍵盤 +
                category
        ));
        // The second binding opens the same screen with a different command prefix;
        // GLFW_KEY_UNKNOWN leaves it unbound until the player assigns a key.
        insecSwitchServerKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.foutil.insec_switch_server",      // lang key
                GLFW.GLFW_KEY_UNKNOWN,                // 預設不綁定
                category
        ));

        ClientTickEvents.END_CLIENT_TICK.register(this::onClientTick);
        // Every outgoing command passes through CommandMoneyRewriter.rewrite, which returns it
        // unchanged unless it starts with pay, addmoney or qsput and its amount token expands.
        ClientSendMessageEvents.MODIFY_COMMAND.register(CommandMoneyRewriter::rewrite);

        LOGGER.info("FOUtil initialized (client)");
    }

    private void onClientTick(Minecraft client) {
        // Key handling is skipped until a player exists.
        if (client.player == null) return;
        // The loop drains every press queued since the last tick; the screen later prepends the
        // "ts " prefix to the typed server number when sending.
        while (switchServerKey.consumeClick()) {
            client.setScreenAndShow(new SwitchServerScreen("ts "));
        }
        while (insecSwitchServerKey.consumeClick()) {
            client.setScreenAndShow(new SwitchServerScreen("server server"));
        }
    }
}
