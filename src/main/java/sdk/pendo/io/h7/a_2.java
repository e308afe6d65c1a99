/*
 * Produces short text ids from the current time in milliseconds, written in base 64. An id made in
 * the same millisecond as the previous one gets a dot and a counter, kept in the shared static
 * fields d and c.
 */
package sdk.pendo.io.h7;

import util.StringBuilders;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class a_2 {

    /**
     * Digit alphabet: the character at index i stands for digit value i, so b is 64.
     */
    private static char[] a = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_".toCharArray();
    private static int b = a.length;
    private static String d = null;
    private static int c = 0;
    private static Map<Character, Integer> e;
    static {
        e = new HashMap<Character, Integer>(b);
        for (int i = 0; i < b; i += 1) {
            e.put(a[i], i);
        }
    }

    /**
     * Digits come out least significant first and are inserted at the front; for example, 0 gives
     * "0" and 64 gives "10".
     */
    public static String a(long number) {
        StringBuilder res = new StringBuilder();
        do {
            res.insert(0, a[(int) (number % b)]);
            number /= b;
        } while (number > 0);
        return res.toString();
    }

    public static String a() {

        String id = a(new Date().getTime());
        // In one millisecond, the first id is bare and later ones end in ".0", ".1" and so on.
        if (!id.equals(d)) {
            c = 0;
            d = id;
        } else {
            // Same timestamp as the previous id: append a running counter
            id = StringBuilders.concat(id, ".").append(a(c++)).toString();
        }

        return id;
    }

}
