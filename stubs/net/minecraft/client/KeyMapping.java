// Stand-in of Minecraft (plain, only what FOUtil and the stand-in client call).
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class KeyMapping {
    /** Every registered mapping, in the order the Controls screen lists them. */
    public static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private final Category category;
    private int key;
    private int clickCount;

    public KeyMapping(String name, int key, Category category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public Category getCategory() {
        return category;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    /** One press of the bound key, queued until consumeClick takes it. */
    public void click() {
        clickCount++;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }

        public String label() {
            return "key.category." + id.namespace() + "." + id.path();
        }
    }
}
