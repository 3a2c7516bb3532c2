// Stand-in of Minecraft's client (plain, only what FOUtil and the stand-in client call). It prints
// each screen change, as a player would see it.
package net.minecraft.client;

import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.blaze3d.platform.Window;
import com.mojang.datafixers.DataFixer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.PlayerTabOverlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.Services;
import net.minecraft.util.datafix.DataFixers;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public final PlayerTabOverlay tabList = new PlayerTabOverlay();
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    private ClientPacketListener connection;
    private final Window window = new Window();
    private final Services services = new Services(new MinecraftSessionService());
    private final DataFixer fixerUpper = new DataFixers();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Joins a server: the player, its level and the connection exist from here on. */
    public void join() {
        player = new LocalPlayer();
        level = new ClientLevel();
        connection = new ClientPacketListener();
    }

    public void setScreen(Screen next) {
        screen = next;
        if (next != null) next.init(Window.GUI_WIDTH, Window.GUI_HEIGHT);
        System.out.println("screen: " + (next == null ? "none" : next.getClass().getSimpleName()));
    }

    public void setScreenAndShow(Screen next) {
        setScreen(next);
    }

    /** The end of one client tick. */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public Window getWindow() {
        return window;
    }

    public Services services() {
        return services;
    }

    public DataFixer getFixerUpper() {
        return fixerUpper;
    }
}
