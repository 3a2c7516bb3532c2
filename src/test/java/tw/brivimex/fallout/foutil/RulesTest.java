package tw.brivimex.fallout.foutil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.minecraft.SharedConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.TagParser;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import tw.brivimex.fallout.foutil.feature.CommandMoneyRewriter;
import tw.brivimex.fallout.foutil.feature.MoneyAlias;
import tw.brivimex.fallout.foutil.feature.ServerSwitcher;
import tw.brivimex.fallout.foutil.safarinet.SafariNetData;

/** The rules the jobs rest on, called directly. */
class RulesTest {
    @Test
    void moneyAliasExpandsOneSuffixInAnyCase() {
        assertEquals("2000", MoneyAlias.expand("2k"));
        assertEquals("15000", MoneyAlias.expand("1.5W"));
        assertEquals("30000000", MoneyAlias.expand("3Kw"));
        assertEquals("110000000", MoneyAlias.expand("1.1e"));
        assertEquals("2.5", MoneyAlias.expand("2.50"));
        assertNull(MoneyAlias.expand("k"));
        assertNull(MoneyAlias.expand("1kk"));
        assertNull(MoneyAlias.expand("lots"));
        assertNull(MoneyAlias.expand(""));
    }

    @Test
    void rewriterTouchesOnlyTheAmountToken() {
        assertEquals("pay bob 2000 thanks all", CommandMoneyRewriter.rewrite("pay bob 2k thanks all"));
        assertEquals("pay bob", CommandMoneyRewriter.rewrite("pay bob"));
        assertEquals("addmoney 10000", CommandMoneyRewriter.rewrite("addmoney 1w"));
        assertEquals("qsput 2k x", CommandMoneyRewriter.rewrite("qsput 2k x"));
        assertEquals("payday 2k", CommandMoneyRewriter.rewrite("payday 2k"));
        assertNull(CommandMoneyRewriter.rewrite(null));
    }

    @Test
    void serverSwitcherValidatesAndToggles() {
        for (String bad : new String[] {null, "", "0", "000", "109", "99999999999", "1a"}) {
            assertEquals(ServerSwitcher.Result.INVALID, ServerSwitcher.switchTo(bad, "ts "), bad);
        }
        assertEquals("7", ServerSwitcher.stripLeadingZeros("007"));
        ServerSwitcher.updateFromHeader("§e你位於 :§6分流§a42 §7線上");
        ServerSwitcher.updateFromHeader("大廳");
        assertEquals("42", ServerSwitcher.currentServer());
        assertEquals(ServerSwitcher.Result.SAME_SERVER, ServerSwitcher.switchTo("042", "ts "));
        assertEquals(ServerSwitcher.Result.SENT, ServerSwitcher.switchTo("108", "ts "));
        assertEquals(ServerSwitcher.Result.SENT, ServerSwitcher.switchToPrevious("ts "));
        assertEquals("42", ServerSwitcher.currentServer());
        assertEquals("108", ServerSwitcher.previousServer());
    }

    static LivingEntity load(String customData) {
        Minecraft.getInstance().join();
        return SafariNetData.loadEntity(ItemStack.parse(TagParser.parseCompoundFully(JobsTest.egg(customData))));
    }

    static String legacy(String snbt) {
        return "\"" + Base64.getEncoder().encodeToString(snbt.getBytes(StandardCharsets.UTF_8)) + "\"";
    }

    @Test
    void safariNetDataPrefersRawAndUpgradesOnlyOlderData() {
        String oldPig = "{id:\"minecraft:pig\",ArmorItems:[{},{},{},{id:\"minecraft:iron_helmet\",Count:1b}]";
        String rawPig = "{id:\"minecraft:pig\",equipment:{head:{id:\"minecraft:gold_helmet\",count:1}}}";
        assertEquals("minecraft:gold_helmet x1", load("{SafariNetData:" + legacy(oldPig + "}") + ",SafariNetRawData:" + rawPig + "}")
                .getItemBySlot(EquipmentSlot.HEAD).toString());
        assertEquals("minecraft:iron_helmet x1", load("{SafariNetData:" + legacy(oldPig + "}") + "}")
                .getItemBySlot(EquipmentSlot.HEAD).toString());
        String current = oldPig + ",DataVersion:" + SharedConstants.getCurrentVersion().dataVersion().version() + "}";
        assertEquals(ItemStack.EMPTY, load("{SafariNetData:" + legacy(current) + "}").getItemBySlot(EquipmentSlot.HEAD));
        assertEquals(ItemStack.EMPTY, load("{SafariNetRawData:" + oldPig + "}}").getItemBySlot(EquipmentSlot.HEAD));
    }

    @Test
    void safariNetDataGivesNoEntityForMissingOrBadData() {
        assertNull(SafariNetData.loadEntity(ItemStack.EMPTY));
        for (String bad : new String[] {"{}", "{SafariNetRawData:{}}", "{SafariNetData:\"\"}", "{SafariNetData:\"%%%\"}",
                "{SafariNetData:" + legacy("{id:\"minecraft:pig\"} x") + "}", "{SafariNetRawData:{id:\"minecraft:dragon\"}}",
                "{SafariNetRawData:{id:\"minecraft:minecart\"}}"}) {
            assertNull(load(bad), bad);
        }
        assertNull(SafariNetData.loadEntity(ItemStack.parse(TagParser.parseCompoundFully("{id:\"minecraft:egg\",count:1}"))));
    }
}
