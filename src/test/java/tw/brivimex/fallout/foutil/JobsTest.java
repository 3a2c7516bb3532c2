package tw.brivimex.fallout.foutil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** Jobs 1-11 as a player starts them: the stand-in loader in its own JVM, fed input lines. */
class JobsTest {
    static final String VILLAGER = "{id:\"minecraft:villager\",VillagerData:{profession:\"minecraft:librarian\",level:2},"
            + "equipment:{head:{id:\"minecraft:iron_helmet\",count:1},mainhand:{id:\"minecraft:iron_sword\",count:1}},"
            + "Offers:{Recipes:[{buy:{id:\"minecraft:emerald\",count:5},sell:{id:\"minecraft:enchanted_book\",count:1,"
            + "components:{\"minecraft:stored_enchantments\":{\"minecraft:mending\":1,\"minecraft:unbreaking\":3}}}}]},"
            + "Gossips:[{Type:\"major_positive\",Target:[I;1,2,3,4],Value:20}]}";
    static final String STEVE = "profile 00000001-0000-0002-0000-000300000004 Steve";

    static String egg(String customData) {
        return "{id:\"minecraft:egg\",count:1,components:{\"minecraft:custom_data\":" + customData + "}}";
    }

    static String play(String... lines) throws Exception {
        String classPath = "target/classes" + File.pathSeparator + Files.readString(Path.of("target/classpath.txt")).trim();
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", classPath, "net.fabricmc.loader.launch.Launcher").redirectErrorStream(true).start();
        try (Writer in = new OutputStreamWriter(game.getOutputStream(), StandardCharsets.UTF_8)) {
            in.write(String.join("\n", lines) + "\n");
        }
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, game.waitFor(), out);
        assertFalse(out.contains("error:"), out);
        return out;
    }

    /** Each part shows, in this order. */
    static void assertShows(String out, String... parts) {
        int at = 0;
        for (String part : parts) {
            at = out.indexOf(part, at);
            assertTrue(at >= 0, "missing \"" + part + "\" in order in:\n" + out);
            at += part.length();
        }
    }

    static long sent(String out) {
        return out.lines().filter(line -> line.startsWith("sent ")).count();
    }

    @Test
    void startLoadsModAndListsControls() throws Exception {
        assertShows(play("controls"),
                "loaded foutil: client entrypoint tw.brivimex.fallout.foutil.FOUtil, mixins foutil.mixins.json",
                "FOUtil initialized (client)", "FOUtil / Switch server: 334", "FOUtil / Switch server (server command): -1");
    }

    @Test
    void switchServerScreenSubmitsRefusesAndEdits() throws Exception {
        String out = play("key 334", "key 49", "key 50", "key 334", "key 55", "key 257", "key 334", "key 49", "key 48", "key 53",
                "key 334", "key 48", "key 257", "render", "key 49", "key 48", "key 57", "render", "key 49", "render", "key 259", "render",
                "key 257", "render", "key 256");
        assertShows(out, "screen: SwitchServerScreen", "sent command: ts 12", "screen: none", "sent command: ts 7",
                "sent command: ts 105", "screen: SwitchServerScreen", "text ❌", "輸入分流 / Enter 確認", "text ❌",
                "text ---", "text ❌", "screen: none");
        assertEquals(3, sent(out));
    }

    @Test
    void otherSwitchKeyOnceBound() throws Exception {
        assertShows(play("key 61", "bind key.foutil.insec_switch_server 61", "key 61", "key 49", "key 50"),
                "screen: SwitchServerScreen", "sent command: server server12");
    }

    @Test
    void minusReturnsToPreviousServer() throws Exception {
        String out = play("key 334", "key 45", "render", "key 49", "key 50", "key 334", "key 50", "key 53", "key 334", "key 333");
        assertShows(out, "text ❌", "sent command: ts 12", "sent command: ts 25", "sent command: ts 12");
        assertEquals(3, sent(out));
    }

    @Test
    void tabListHeaderGivesCurrentServer() throws Exception {
        String out = play("header §e你位於 :分流11", "key 334", "key 49", "key 49", "render", "key 50", "key 48", "key 334", "key 45");
        assertShows(out, "text ❌", "sent command: ts 20", "sent command: ts 11");
        assertEquals(2, sent(out));
    }

    @Test
    void moneyShorthandInOutgoingCommands() throws Exception {
        assertShows(play("chat /pay bob 2k thanks", "chat /addmoney 1.1e x", "chat /qsput 3KW", "chat /pay bob lots",
                        "chat /home 2k", "chat hi 2k"),
                "sent command: pay bob 2000 thanks", "sent command: addmoney 110000000 x", "sent command: qsput 30000000",
                "sent command: pay bob lots", "sent command: home 2k", "sent chat: hi 2k");
    }

    @Test
    void textBoxDropsVariationSelectors() throws Exception {
        assertShows(play("chat a\uFE0Fb\uDB40\uDD00c\uFE00"), "sent chat: abc\n");
    }

    @Test
    void beaconOffersRegenerationAtTierTwo() throws Exception {
        assertShows(play("beacon"), "beacon tier 2: minecraft:strength (accepted) minecraft:regeneration (accepted)",
                "beacon tier 3: minecraft:regeneration (accepted)");
    }

    @Test
    void safariNetPreviewReplacesTooltipWithShift() throws Exception {
        String out = play(STEVE, "hold 340", "mouse 200 120", "slot " + egg("{SafariNetRawData:" + VILLAGER + "}"), "render");
        assertShows(out, "item minecraft:iron_helmet x1", "item minecraft:iron_sword x1", "item minecraft:emerald x5", "text →",
                "item minecraft:enchanted_book x1", "entity minecraft:villager",
                "tooltip §a職業: minecraft:librarian | §a等級: merchant.level.2 | §a給予 未知 折扣 | "
                        + "§b📖 minecraft:mending 1§7, minecraft:unbreaking 3 @ 205,95");
        assertFalse(out.contains("tooltip minecraft:egg"), out);
    }

    @Test
    void normalTooltipWithoutShiftWhileCarryingOrWithoutData() throws Exception {
        String net = "slot " + egg("{SafariNetRawData:" + VILLAGER + "}");
        String out = play(net, "render", "hold 344", "carry {id:\"minecraft:stone\",count:1}", "render", "carry none",
                "slot {id:\"minecraft:egg\",count:1}", "render");
        assertEquals(3, out.lines().filter(line -> line.startsWith("  tooltip minecraft:egg x1")).count(), out);
        assertFalse(out.contains("entity "), out);
    }

    @Test
    void altFreezesPreviewSoItsSlotsCanBeHovered() throws Exception {
        String[] renders = play("hold 340", "mouse 200 120", "slot " + egg("{SafariNetRawData:" + VILLAGER + "}"), "hold 342",
                "render", "mouse 150 105", "render", "release 342", "slot none", "render").split("render InventoryScreen\n", -1);
        assertShows(renders[2], "item minecraft:iron_helmet x1 @ 148,101", "entity minecraft:villager to 186,110",
                "tooltip minecraft:iron_helmet x1 @ 150,105");
        assertFalse(renders[2].contains("tooltip minecraft:egg"), renders[2]);
        assertEquals("", renders[3]);
    }

    @Test
    void playerNamesResolveInBackgroundAndFailedLookupsRetry() throws Exception {
        String zombie = "{id:\"minecraft:zombie_villager\",ConversionTime:1200,ConversionPlayer:[I;1,2,3,4]}";
        String[] renders = play("hold 340", "slot " + egg("{SafariNetRawData:" + zombie + "}"), "render", "render", STEVE,
                "render", "render").split("render InventoryScreen\n");
        for (int i = 1; i <= 3; i++) {
            assertShows(renders[i], "tooltip §a此殭屍村民正在轉化 | §a轉化中的治療者: 未知 @");
        }
        assertShows(renders[4], "tooltip §a此殭屍村民正在轉化 | §a轉化中的治療者: Steve @");
    }

    @Test
    void legacySafariNetDataIsUpgradedByTheDataFixer() throws Exception {
        String legacy = "{id:\"minecraft:villager\",ArmorItems:[{},{},{},{id:\"minecraft:iron_helmet\",Count:1b}],"
                + "HandItems:[{id:\"minecraft:iron_sword\",Count:2b},{}]}";
        assertShows(play("hold 340", "slot " + egg("{SafariNetData:" + RulesTest.legacy(legacy) + "}"), "render"),
                "item minecraft:iron_helmet x1", "item minecraft:iron_sword x2", "entity minecraft:villager");
    }
}
