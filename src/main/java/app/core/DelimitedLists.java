package app.core;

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
            result[i] = Integer.parseInt(parts[i].trim());
        }
        return result;
    }
}
