// Stand-in of Minecraft (plain, only what FOUtil and the stand-in client call).
package net.minecraft.network.chat;

public interface Component {
    /** The plain text: this part (translated, for a translatable one) followed by each appended part. */
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, false);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(key, true);
    }
}
