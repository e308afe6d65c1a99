/*
 * Defines a value type whose instances are all equal to each other, shared through one INSTANCE,
 * with a fixed hash and the text Unspecified.
 */
package app.desk.whoisin;

/**
 * Singleton value; every instance is equal to every other.
 */
public final class UnspecifiedKey extends com.bumptech.glide.d_2 {
    public static final UnspecifiedKey INSTANCE = new UnspecifiedKey();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnspecifiedKey)) {
            return false;
        }
        UnspecifiedKey unspecifiedKey = (UnspecifiedKey) other;
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps hashCode consistent with equals, which treats every instance as
        // equal.
        return 1698876079;
    }

    @Override
    public String toString() {
        return "Unspecified";
    }
}
