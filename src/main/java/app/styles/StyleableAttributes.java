/*
 * Holds a single public array of twelve int constants; the class is abstract and declares nothing
 * else.
 */
package app.styles;

public abstract class StyleableAttributes {
    public static final int[] attributeIds = {
            16842948,
            16842987,
            16842993,
            2130969107,
            2130969108,
            2130969109,
            2130969110,
            2130969111,
            2130969279,
            2130969731,
            2130969802,
            2130969818
    };
}
