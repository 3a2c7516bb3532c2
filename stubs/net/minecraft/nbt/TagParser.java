// Stand-in of Minecraft's SNBT reader (plain, only what FOUtil and the stand-in client call):
// compounds, lists, arrays such as [I; 1, 2], quoted and unquoted strings, and numbers with or
// without a b/s/L/f/d suffix.
package net.minecraft.nbt;

import java.util.regex.Pattern;

/**
 * Yields only compounds, lists, strings and numbers: the typed number and array tags of
 * Minecraft's parser collapse here into NumericTag and ListTag.
 */
public final class TagParser {
    private static final Pattern INTEGER = Pattern.compile("[-+]?\\d+[bBsSlL]?");
    private static final Pattern DECIMAL = Pattern.compile("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?[fFdD]?");

    private final String text;
    private int pos;

    private TagParser(String text) {
        this.text = text;
    }

    /** Parses text that must hold one compound and nothing after it; throws on anything else. */
    public static CompoundTag parseCompoundFully(String text) {
        TagParser parser = new TagParser(text);
        Tag tag = parser.value();
        parser.skipSpace();
        if (!(tag instanceof CompoundTag compound) || parser.pos != text.length()) {
            throw parser.error("expected one compound");
        }
        return compound;
    }

    private Tag value() {
        skipSpace();
        if (accept('{')) {
            CompoundTag compound = new CompoundTag();
            if (accept('}')) return compound;
            do {
                skipSpace();
                String key = peek() == '"' || peek() == '\'' ? quoted() : word();
                expect(':');
                compound.put(key, value());
            } while (accept(','));
            expect('}');
            return compound;
        }
        if (accept('[')) {
            ListTag list = new ListTag();
            // An array's type prefix (B, I or L) is dropped: its numbers become a plain list.
            if (text.startsWith(";", pos + 1) && "BIL".indexOf(peek()) >= 0) pos += 2;
            if (accept(']')) return list;
            do {
                list.add(value());
            } while (accept(','));
            expect(']');
            return list;
        }
        if (peek() == '"' || peek() == '\'') return new StringTag(quoted());
        String word = word();
        if (INTEGER.matcher(word).matches()) {
            // The suffix is dropped and the number kept as a long, where Minecraft makes a byte,
            // short, int or long tag by suffix.
            return new NumericTag(Long.parseLong(word.replaceAll("[bBsSlL]$", "")));
        }
        if (DECIMAL.matcher(word).matches()) {
            // Likewise, a float or a double becomes one double here.
            return new NumericTag(Double.parseDouble(word.replaceAll("[fFdD]$", "")));
        }
        if (word.equals("true") || word.equals("false")) {
            return new NumericTag(word.equals("true") ? 1 : 0);
        }
        return new StringTag(word);
    }

    private String quoted() {
        char quote = text.charAt(pos++);
        StringBuilder out = new StringBuilder();
        while (pos < text.length() && text.charAt(pos) != quote) {
            char c = text.charAt(pos++);
            if (c == '\\' && pos < text.length()) c = text.charAt(pos++);
            out.append(c);
        }
        expect(quote);
        return out.toString();
    }

    private String word() {
        skipSpace();
        int start = pos;
        while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || "._+-".indexOf(text.charAt(pos)) >= 0)) {
            pos++;
        }
        if (start == pos) throw error("expected a value");
        return text.substring(start, pos);
    }

    private boolean accept(char c) {
        skipSpace();
        if (peek() != c) return false;
        pos++;
        return true;
    }

    private void expect(char c) {
        if (!accept(c)) throw error("expected '" + c + "'");
    }

    private char peek() {
        return pos < text.length() ? text.charAt(pos) : '\0';
    }

    private void skipSpace() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
    }

    private IllegalArgumentException error(String message) {
        return new IllegalArgumentException(message + " at " + pos + ": " + text);
    }
}
