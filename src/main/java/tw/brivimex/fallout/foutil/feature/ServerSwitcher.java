package tw.brivimex.fallout.foutil.feature;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;

/**
 * Server switching logic
 * */
public final class ServerSwitcher {

    /**
     * Maximum number of servers.
     */
    public static final int MAX_SERVER = 108;

    // Holds only static state (the last-known server); not instantiable.
    private ServerSwitcher() {}

    // "§e你位於 :分流11" – the currently connected server, captured from the tab header.
    private static final Pattern HEADER_PATTERN =
            Pattern.compile("你位於\\s*:\\s*分流(\\d+)");

    // Minecraft color/format codes ("§e").
    private static final Pattern COLOR_CODE =
            Pattern.compile("§[0-9A-FK-ORa-fk-or]");

    /**
     * Holds the digits captured from the tab header, or the target set optimistically after a
     * switch. It is null until either happens.
     */
    private static volatile String currentServer = null;
    // The server we were on before the last switch. Starts null on login, so a
    // toggle before any switch is rejected. Updated only after a switch actually fires.
    private static volatile String previousServer = null;

    public static String currentServer() {
        return currentServer;
    }

    public static String previousServer() {
        return previousServer;
    }

    /** Feed the tab list header text; records the current server number if it is present. */
    public static void updateFromHeader(String headerText) {
        if (headerText == null) return;
        // Color codes are removed first, since one between "分流" and the digits would break the
        // match.
        String clean = COLOR_CODE.matcher(headerText).replaceAll("");
        Matcher m = HEADER_PATTERN.matcher(clean);
        // Uses find() because the header holds other text. A header without the pattern leaves the
        // stored server unchanged.
        if (m.find()) {
            currentServer = m.group(1);
        }
    }

    /** Outcome of a switch request. */
    public enum Result {
        /** A valid, different server - command sent. */
        SENT,
        /** Valid number, but it's the server we're already on - nothing sent. */
        SAME_SERVER,
        /** Not an integer in 1..{@value #MAX_SERVER}. */
        INVALID
    }

    /**
     * Validate the target number, then switch. Will not perform the switch
     * if the requested server is the same as the one currently connected
     * (per the header), so there's no pointless rejoin.
     */
    public static Result switchTo(String target, String commandPrefix) {
        // Checked before stripLeadingZeros, which would dereference null.
        if (target == null) return Result.INVALID;

        String normalized = stripLeadingZeros(target);

        // Empty only when called with an empty String; all-zero targets
        // ("0", "00" etc.) become "0" and fail the range check below.
        if (normalized.isEmpty()) return Result.INVALID;

        int n;
        try {
            // Digit strings too long for an int throw here and count as INVALID.
            n = Integer.parseInt(normalized);
        } catch (NumberFormatException e) {
            return Result.INVALID;
        }
        if (n < 1 || n > MAX_SERVER) {
            return Result.INVALID;
        }

        // Zeros are already stripped, so this matches the header exactly.
        if (normalized.equals(currentServer)) {
            return Result.SAME_SERVER;
        }

        sendSwitchCommand(commandPrefix + normalized);

        // Remember where we came from so the minus key can toggle back.
        // This stays null if the current server was never known.
        previousServer = currentServer;
        // Optimistic for now, header will be updated after switching servers.
        currentServer = normalized;
        return Result.SENT;
    }

    /**
     * Toggle to whichever server we were on before the last switch. Returns
     * {@link Result#INVALID} if there is no known previous server.
     */
    public static Result switchToPrevious(String commandPrefix) {
        // Switching from 11 to 25 leaves previous 11. Minus then sends 11 and stores 25 as
        // previous.
        String target = previousServer;
        if (target == null || target.isEmpty()) return Result.INVALID;
        // Goes through switchTo, so re-validates range and the same-server check.
        // The swap keeps this as a true toggle (each press bounces back and forth).
        return switchTo(target, commandPrefix);
    }

    private static void sendSwitchCommand(String command) {
        Minecraft client = Minecraft.getInstance();
        // Without a connection the command is silently dropped.
        if (client.getConnection() != null) {
            client.getConnection().sendCommand(command);
        }
    }

    /**
     * "007" becomes "7", and "" stays "", which switchTo rejects. Null input throws.
     */
    public static String stripLeadingZeros(String s) {
        int i = 0;
        // Keep at least one character, so stripping only the leading zeros of "00" yields "0".
        while (i < s.length() - 1 && s.charAt(i) == '0') {
            i++;
        }
        return s.substring(i);
    }
}
