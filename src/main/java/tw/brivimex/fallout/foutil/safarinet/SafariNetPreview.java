/*
 * Draws a preview of a rebuilt living entity around an anchor point. An equipment panel goes to
 * the left, a trade list below-right for merchants, and the entity model above-left. Each
 * non-empty slot drawn records a hover region. After drawing, draw tests the mouse against these
 * regions and either queues that item's tooltip or queues an info tooltip with villager details
 * and enchanted-book trade results. The regions list is cleared at the start of each draw, so it
 * only reflects the latest frame.
 */
package tw.brivimex.fallout.foutil.safarinet;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.gossip.GossipContainer;
import net.minecraft.world.entity.ai.gossip.GossipType;
import net.minecraft.world.entity.monster.zombie.ZombieVillager;
import net.minecraft.world.entity.npc.villager.AbstractVillager;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

import tw.brivimex.fallout.foutil.mixin.IMixinAbstractVillager;
import tw.brivimex.fallout.foutil.mixin.IMixinZombieVillager;
import tw.brivimex.fallout.foutil.util.PlayerProfileCache;

public class SafariNetPreview {
    /**
     * Slot size in pixels including its 1-pixel border; items are drawn in the 16x16 interior.
     */
    private static final int SLOT = 18;
    private static final int PANEL_BG = 0xF0_10_00_10;

    private final LivingEntity entity;

    /**
     * A half-open rectangle, where x2 and y2 are excluded. For a slot drawn at x=100, the region
     * covers x 101 to 116.
     */
    private record HoverRegion(int x1, int y1, int x2, int y2, ItemStack stack) {
        boolean contains(int px, int py) {
            return px >= x1 && px < x2 && py >= y1 && py < y2;
        }
    }

    /**
     * Filled by drawSlot during draw in drawing order, equipment before trades; regionAt returns
     * the first match.
     */
    private final List<HoverRegion> regions = new ArrayList<>();

    public SafariNetPreview(LivingEntity entity) {
        this.entity = entity;
    }

    public boolean draw(GuiGraphicsExtractor g, int anchorX, int anchorY, int mouseX, int mouseY) {
        Font font = Minecraft.getInstance().font;
        // Clearing first stops regions from an earlier anchor from matching the cursor.
        regions.clear();

        renderEquipment(g, font, anchorX, anchorY);
        renderTrades(g, font, anchorX, anchorY);
        renderEntityModel(g, anchorX, anchorY);

        // A hovered slot queues only the item tooltip, so the item tooltip and the info tooltip
        // never queue together.
        HoverRegion hovered = regionAt(mouseX, mouseY);
        if (hovered != null) {
            g.setTooltipForNextFrame(font, hovered.stack, mouseX, mouseY);
            return true;
        }

        List<Component> info = new ArrayList<>();
        appendSpecialInfo(info);
        appendTradeEnchantedBooks(info);
        if (!info.isEmpty()) {
            g.setComponentTooltipForNextFrame(font, info, anchorX + 5, anchorY - 25);
        }
        // Returns false even when the info tooltip was queued.
        return false;
    }

    private HoverRegion regionAt(int mouseX, int mouseY) {
        for (HoverRegion region : regions) {
            if (region.contains(mouseX, mouseY)) return region;
        }
        return null;
    }

    private void appendSpecialInfo(List<Component> info) {
        if (entity instanceof ZombieVillager zombie) {
            if (zombie.isConverting()) {
                info.add(Component.literal("§a此殭屍村民正在轉化"));
                // Both a missing conversion starter and an unresolved name fall back to the same
                // placeholder text.
                UUID converter = ((IMixinZombieVillager) zombie).foutil$getConversionStarter();
                String name = converter != null ? PlayerProfileCache.getName(converter, "未知") : "未知";
                info.add(Component.literal("§a轉化中的治療者: " + name));
            }
        } else if (entity instanceof Villager villager) {
            VillagerData data = villager.getVillagerData();
            info.add(Component.literal("§a職業: ").append(data.profession().value().name()));
            info.add(Component.literal("§a等級: ").append(Component.translatable("merchant.level." + data.level())));

            GossipContainer gossips = villager.getGossips();
            // Adds one line for each player whose MAJOR_POSITIVE gossip value is above zero; other
            // gossip types are not shown.
            for (Map.Entry<UUID, Object2IntMap<GossipType>> entry : gossips.getGossipEntries().entrySet()) {
                if (entry.getValue().getInt(GossipType.MAJOR_POSITIVE) > 0) {
                    String name = PlayerProfileCache.getName(entry.getKey(), "未知");
                    info.add(Component.literal("§a給予 " + name + " 折扣"));
                }
            }
        }
    }

    private void appendTradeEnchantedBooks(List<Component> info) {
        MerchantOffers offers = offersOf();
        if (offers == null || offers.isEmpty()) return;
        for (MerchantOffer offer : offers) {
            // Only offer results are checked; the costs are ignored.
            Component line = enchantedBookLine(offer.getResult());
            if (line != null) info.add(line);
        }
    }

    /** 若物品帶有儲存的附魔則產生「📖 附魔名 等級, ...」的彩色說明列，否則回傳 null。 */
    private static Component enchantedBookLine(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return null;
        ItemEnchantments enchantments = stack.get(DataComponents.STORED_ENCHANTMENTS);
        if (enchantments == null || enchantments.isEmpty()) return null;
        // Example: a result storing two enchantments gives a single line listing both, separated
        // by gray commas.
        MutableComponent line = Component.literal("§b📖 ");
        boolean first = true;
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments.entrySet()) {
            if (!first) line.append(Component.literal("§7, "));
            line.append(Enchantment.getFullname(entry.getKey(), entry.getIntValue()));
            first = false;
        }
        return line;
    }

    private void renderEquipment(GuiGraphicsExtractor g, Font font, int x, int y) {
        ItemStack[] armor = {
                entity.getItemBySlot(EquipmentSlot.HEAD),
                entity.getItemBySlot(EquipmentSlot.CHEST),
                entity.getItemBySlot(EquipmentSlot.LEGS),
                entity.getItemBySlot(EquipmentSlot.FEET)
        };
        ItemStack mainHand = entity.getItemBySlot(EquipmentSlot.MAINHAND);
        ItemStack offHand = entity.getItemBySlot(EquipmentSlot.OFFHAND);

        // The whole panel is skipped when all six slots are empty. Once any slot has an item, all
        // six frames are drawn.
        boolean any = mainHand != null && !mainHand.isEmpty() || offHand != null && !offHand.isEmpty();
        for (ItemStack stack : armor) {
            if (stack != null && !stack.isEmpty()) { any = true; break; }
        }
        if (!any) return;

        int pad = 2;
        // Three columns and four rows: 3*18+2*2 = 58 wide and 4*18+3*2 = 78 tall.
        int totalW = 3 * SLOT + 2 * pad;
        int totalH = 4 * SLOT + 3 * pad;
        int startX = x - totalW - 15;
        int startY = y - 20;

        fillPanel(g, startX - pad, startY - pad, totalW + pad * 2, totalH + pad * 2);

        for (int i = 0; i < armor.length; i++) {
            // The armor sits in the middle column at x offset 20, with rows stepping 20 pixels.
            int slotX = startX + SLOT + pad;
            int slotY = startY + i * (SLOT + pad);
            drawSlot(g, font, slotX, slotY, armor[i]);
        }

        // Both hand slots sit 38 pixels down, the main hand in the left column and the off hand at
        // x offset 40 in the right column.
        int handY = startY + SLOT * 2 + pad;
        drawSlot(g, font, startX, handY, mainHand);
        drawSlot(g, font, startX + SLOT * 2 + pad * 2, handY, offHand);
    }

    private void drawSlot(GuiGraphicsExtractor g, Font font, int x, int y, ItemStack stack) {
        // Beveled frame: dark top and left edges, white bottom and right edges, then the interior
        // refilled in base gray.
        g.fill(x, y, x + SLOT, y + SLOT, 0xFF8B8B8B);
        g.fill(x, y, x + SLOT, y + 1, 0xFF373737);
        g.fill(x, y, x + 1, y + SLOT, 0xFF373737);
        g.fill(x + SLOT - 1, y, x + SLOT, y + SLOT, 0xFFFFFFFF);
        g.fill(x, y + SLOT - 1, x + SLOT, y + SLOT, 0xFFFFFFFF);
        g.fill(x + 1, y + 1, x + SLOT - 1, y + SLOT - 1, 0xFF8B8B8B);

        if (stack != null && !stack.isEmpty()) {
            g.item(stack, x + 1, y + 1);
            g.itemDecorations(font, stack, x + 1, y + 1);
            // The region covers only the interior, so the border does not trigger a tooltip.
            regions.add(new HoverRegion(x + 1, y + 1, x + SLOT - 1, y + SLOT - 1, stack));
        }
    }

    private void renderTrades(GuiGraphicsExtractor g, Font font, int x, int y) {
        MerchantOffers offers = offersOf();
        if (offers == null || offers.isEmpty()) return;

        // Column x offsets are cost A 0, cost B 20, arrow 38 and result 52, giving a row 70 wide
        // and 20 tall.
        int costA = 0;
        int costB = SLOT + 2;
        int arrow = costB + SLOT;
        int result = arrow + 14;
        int row = SLOT + 2;
        int width = result + SLOT;

        int baseX = x + 10;
        int baseY = y + 5;

        // The height grows with the offer count; for example, 3 offers give 3*20+6 = 66.
        fillPanel(g, baseX - 3, baseY - 3, width + 6, offers.size() * row + 6);

        for (int i = 0; i < offers.size(); i++) {
            MerchantOffer offer = offers.get(i);
            int rowY = baseY + i * row;

            drawSlot(g, font, baseX + costA, rowY, offer.getCostA());
            ItemStack secondCost = offer.getCostB();
            // An empty second cost leaves its column blank.
            if (secondCost != null && !secondCost.isEmpty()) {
                drawSlot(g, font, baseX + costB, rowY, secondCost);
            }
            g.text(font, "→", baseX + arrow + 3, rowY + 5, 0xFFFFFFFF);
            drawSlot(g, font, baseX + result, rowY, offer.getResult());
        }
    }

    /**
     * Reads the offers through mixin accessors. Entities that are neither an AbstractVillager nor
     * a ZombieVillager give null, which skips trades and book lines.
     */
    private MerchantOffers offersOf() {
        if (entity instanceof AbstractVillager villager) {
            return ((IMixinAbstractVillager) villager).foutil$getOffers();
        }
        if (entity instanceof ZombieVillager zombie) {
            return ((IMixinZombieVillager) zombie).foutil$getTradeOffers();
        }
        return null;
    }

    private void renderEntityModel(GuiGraphicsExtractor g, int x, int y) {
        // Hides the name tag on the preview entity before it is rendered.
        entity.setCustomNameVisible(false);
        final float h = Math.max(1, entity.getBbHeight());
        final float w = Math.max(0.6f, entity.getBbWidth());
        final int rendered = 64;
        // Example: height 2 and width 0.6 give size 32, a frame height of 82, and a frame width of
        // max(40, 19+18) = 40.
        final int size = Math.max(8, (int) (rendered / h));

        int frameH = rendered + 18;
        int frameW = Math.max(40, (int) ((w / h) * rendered) + 18);
        int fX = x - frameW - 8;
        int fY = y - frameH - 4;

        fillPanel(g, fX, fY, frameW, frameH);

        int pad = 6;
        // Passes the anchor as the look target, so the model faces the anchor instead of the live
        // cursor.
        InventoryScreen.extractEntityInInventoryFollowsMouse(
                g, fX + pad, fY + pad, fX + frameW - pad, fY + frameH - pad, size, 0f, x, y, entity);
    }

    /**
     * Fills the panel background, then draws a 1-pixel border on all four sides.
     */
    private void fillPanel(GuiGraphicsExtractor g, int x, int y, int w, int h) {
        g.fill(x, y, x + w, y + h, PANEL_BG);
        g.fill(x, y, x + w, y + 1, 0xFF2D2D40);
        g.fill(x, y + h - 1, x + w, y + h, 0xFF2D2D40);
        g.fill(x, y, x + 1, y + h, 0xFF2D2D40);
        g.fill(x + w - 1, y, x + w, y + h, 0xFF2D2D40);
    }
}
