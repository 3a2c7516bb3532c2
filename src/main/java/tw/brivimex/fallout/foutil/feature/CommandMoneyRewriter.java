package tw.brivimex.fallout.foutil.feature;

/**
 * Expands money-unit shorthand in the amount argument of these commands:
 *
 * <ul>
 *   <li>{@code /pay <user> <money>}</li>
 *   <li>{@code /addmoney <money> ...}</li>
 *   <li>{@code /qsput <money>}</li>
 * </ul>
 */
public final class CommandMoneyRewriter {

    private CommandMoneyRewriter() {}

    /**
     * Returns the (possibly) rewritten command. Never returns {@code null} for a
     * non-null input; unmatched or unchanged commands come back as-is.
     */
    public static String rewrite(String command) {
        if (command == null) {
            return null;
        }
        if (command.startsWith("pay ")) {
            // Limit 4 keeps trailing text whole: "pay bob 2k thanks all" splits to pay, bob, 2k,
            // "thanks all".
            return rewriteToken(command, 2, 4);
        }
        if (command.startsWith("addmoney ")) {
            return rewriteToken(command, 1, 3);
        }
        if (command.startsWith("qsput ")) {
            // Limit 2 leaves any extra text inside the amount token, e.g. "2k x". That token fails
            // to expand, so the command stays unchanged.
            return rewriteToken(command, 1, 2);
        }
        return command;
    }

    // Expand the money token at the given index within a command capped at `limit` splits.

    private static String rewriteToken(String command, int amountIndex, int limit) {
        String[] args = splitLimit(command, limit);
        // Too few tokens, as in "pay bob", returns the command untouched.
        if (args.length <= amountIndex) {
            return command;
        }
        String expanded = MoneyAlias.expand(args[amountIndex]);
        if (expanded == null) {
            return command;
        }
        args[amountIndex] = expanded;
        return String.join(" ", args);
    }

    /**
     * Split on single spaces, keeping any trailing remainder intact inside the
     * final element. Mirrors {@link String#split(String, int)} so the rewrite
     * preserves any text after the amount token byte-for-byte.
     */
    private static String[] splitLimit(String input, int limit) {
        return input.split(" ", limit);
    }
}
