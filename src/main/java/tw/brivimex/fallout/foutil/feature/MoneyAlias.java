package tw.brivimex.fallout.foutil.feature;

import java.math.BigDecimal;

/**
 * Expands money-unit shorthand into full decimal amounts.
 *
 * <ul>
 *   <li>{@code k}                  - 1 000         (千)</li>
 *   <li>{@code w}                  - 10 000        (萬)</li>
 *   <li>{@code kw} (千萬)          - 10 000 000</li>
 *   <li>{@code e}                  - 100 000 000   (億)</li>
 * </ul>
 *
 * The units are case-insensitive and may combine with any (fractional) number:
 * {@code 1.1e} -> {@code 110000000}, {@code 2kw} -> {@code 20000000}. Input
 * that isn't a number, optionally followed by one of these suffixes, is rejected ({@code null}).
 */
public final class MoneyAlias {

    private MoneyAlias() {}


    private static final BigDecimal K  = BigDecimal.valueOf(1_000L);
    private static final BigDecimal W  = BigDecimal.valueOf(10_000L);
    private static final BigDecimal KW = BigDecimal.valueOf(10_000_000L);
    private static final BigDecimal E  = BigDecimal.valueOf(100_000_000L);

    // Longest suffix first so "kw" isn't swallowed by "k" and "w".
    private record Suffix(String text, BigDecimal multiplier) {}
    private static final Suffix[] SUFFIXES = {
            new Suffix("kw", KW),
            new Suffix("k", K),
            new Suffix("w", W),
            new Suffix("e", E),
    };


    /**
     * Expands shorthand money units into a plain decimal string.
     * <p>
     * If the input is not a recognized shorthand format, {@code null} is returned so the caller
     * can leave the token untouched.
     */
    public static String expand(String input) {
        if (input == null || input.isEmpty()) {
            return null;
        }

        BigDecimal multiplier = BigDecimal.ONE;
        String numberPart = input;

        // Longest suffix first so "kw" isn't swallowed by "k" and "w"
        for (Suffix s : SUFFIXES) {
            // The input must be strictly longer than the suffix, so a bare "k" keeps no multiplier
            // and then fails to parse.
            if (input.length() > s.text.length()
                    && input.regionMatches(true, input.length() - s.text.length(), s.text, 0, s.text.length())) {
                // For "1.1e" this picks 100000000. Stripping trailing zeros then gives 1.1E+8,
                // printed as 110000000.
                multiplier = s.multiplier;
                numberPart = input.substring(0, input.length() - s.text.length());
                // Only one suffix is removed: "1kk" leaves "1k", which fails to parse and yields
                // null.
                break;
            }
        }

        // Plain numbers are parsed and normalized too: "2.50" becomes "2.5", a sign is accepted,
        // and "1e3" reads as an exponent giving "1000".
        try {
            // Drop trailing zeros and print without scientific notation.
            return new BigDecimal(numberPart)
                    .multiply(multiplier)
                    .stripTrailingZeros()
                    .toPlainString();
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
