// Stand-in of Minecraft's client (no game, no window): a joined player driven by input lines on
// standard input, one event each, printing what the player would see. See README.md for the lines.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.core.Holder;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BeaconBlockEntity;

/**
 * Ignores its arguments, where Minecraft's Main reads them to start the game. Each line that is
 * neither blank nor starts with # is split at its first space into a command and the rest, and
 * handled in order. A RuntimeException is printed rather than ending the loop.
 */
public final class Main {
    private static final Minecraft client = Minecraft.getInstance();
    private static int mouseX;
    private static int mouseY;

    private Main() {}

    public static void main(String[] args) throws IOException, InterruptedException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        client.join();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            settle();
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] word = line.split(" ", 2);
            String rest = word.length > 1 ? word[1] : "";
            try {
                handle(word[0], rest);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    /**
     * Background work (such as profile lookups) finishes between events, as frames pass: on the
     * common pool, or on a thread of its own where that pool has a single worker.
     */
    private static void settle() throws InterruptedException {
        // Each wait is capped at five seconds for the pool and for each thread, so a stuck task
        // delays the next line rather than blocking it forever.
        ForkJoinPool.commonPool().awaitQuiescence(5, TimeUnit.SECONDS);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread != Thread.currentThread() && !thread.isDaemon()) thread.join(5000);
        }
    }

    private static void handle(String command, String rest) {
        switch (command) {
            case "key" -> {
                int key = Integer.parseInt(rest);
                if (client.screen != null) {
                    client.screen.keyPressed(new KeyEvent(key));
                } else {
                    // With no screen open, the key clicks each mapping bound to it; one tick
                    // follows either way.
                    KeyMapping.ALL.stream().filter(m -> m.getKey() == key).forEach(KeyMapping::click);
                }
                client.tick();
            }
            case "bind" -> {
                String[] nameAndKey = rest.split(" ");
                KeyMapping.ALL.stream().filter(m -> m.getName().equals(nameAndKey[0]))
                        .forEach(m -> m.setKey(Integer.parseInt(nameAndKey[1])));
            }
            case "controls" -> KeyMapping.ALL.forEach(m -> System.out.println(
                    Component.translatable(m.getCategory().label()).getString() + " / "
                            + Component.translatable(m.getName()).getString() + ": " + m.getKey()));
            case "chat" -> {
                EditBox chat = new EditBox();
                rest.codePoints().forEach(c -> chat.charTyped(new CharacterEvent(c)));
                String text = chat.getValue();
                if (text.startsWith("/")) {
                    client.getConnection().sendCommand(text.substring(1));
                } else {
                    client.getConnection().sendChat(text);
                }
            }
            case "header" -> client.tabList.setHeader(Component.literal(rest));
            case "beacon" -> {
                List<List<Holder<MobEffect>>> tiers = BeaconBlockEntity.BEACON_EFFECTS;
                for (int i = 0; i < tiers.size(); i++) {
                    StringBuilder out = new StringBuilder("beacon tier " + i + ":");
                    for (Holder<MobEffect> effect : tiers.get(i)) {
                        boolean accepted = BeaconBlockEntity.filterEffect(effect) != null;
                        out.append(' ').append(effect.value().id()).append(accepted ? " (accepted)" : " (refused)");
                    }
                    System.out.println(out);
                }
            }
            case "render" -> {
                System.out.println("render " + (client.screen == null ? "no screen" : client.screen.getClass().getSimpleName()));
                if (client.screen != null) client.screen.extractRenderState(new GuiGraphicsExtractor(), mouseX, mouseY, 0f);
            }
            case "hold" -> client.getWindow().heldKeys.add(Integer.parseInt(rest));
            case "release" -> client.getWindow().heldKeys.remove(Integer.parseInt(rest));
            case "mouse" -> {
                String[] xy = rest.split(" ");
                mouseX = Integer.parseInt(xy[0]);
                mouseY = Integer.parseInt(xy[1]);
            }
            case "slot" -> container().setHoveredSlot(rest.equals("none") ? null : new Slot(item(rest)));
            case "carry" -> container().getMenu().setCarried(rest.equals("none") ? ItemStack.EMPTY : item(rest));
            case "profile" -> {
                String[] idAndName = rest.split(" ");
                client.services().sessionService().addProfile(new GameProfile(UUID.fromString(idAndName[0]), idAndName[1]));
            }
            default -> System.out.println("unknown input: " + command);
        }
    }

    /** The open container screen; an inventory is opened when there is none. */
    private static AbstractContainerScreen container() {
        if (!(client.screen instanceof AbstractContainerScreen)) {
            client.setScreen(new InventoryScreen(new AbstractContainerMenu()));
        }
        return (AbstractContainerScreen) client.screen;
    }

    private static ItemStack item(String snbt) {
        return ItemStack.parse(TagParser.parseCompoundFully(snbt));
    }
}
