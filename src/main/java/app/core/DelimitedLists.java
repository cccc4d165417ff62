/*
 * Converts between delimited text and int arrays, string lists and joined text.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Lists written as delimited strings.
 */
public final class DelimitedLists {

    private DelimitedLists() {
    }

    /** "3,20" → {3, 20}. */
    public static int[] parseInts(String value) {
        String[] parts = value.split(",");
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // Parts are trimmed, so "3, 20" works; an empty or non-numeric part, such as from "",
            // throws NumberFormatException.
            result[i] = Integer.parseInt(parts[i].trim());
        }
        return result;
    }

    /** ",", {"a", "b"} → "a,b". */
    public static String join(String delimiter, List<?> items) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            // The delimiter goes before every item but the first; an empty list gives "".
            text.append(i > 0 ? delimiter : "").append(items.get(i));
        }
        return text.toString();
    }

    /** "a,b", "," → ["a", "b"]; an empty text gives an empty list. */
    public static ArrayList<String> split(String text, String delimiter) {
        ArrayList<String> list = new ArrayList<>();
        if (StringUtils.isNotEmpty(text)) {
            // Pattern.quote makes "|" or "." split literally; String.split drops trailing empty
            // parts, so "a,b," gives ["a", "b"].
            list.addAll(Arrays.asList(text.split(Pattern.quote(delimiter))));
        }
        return list;
    }
}
