/*
 * A single method that returns a flag as an untyped Object.
 */
package app.config;

public interface ValueSupplier {
    Object getFlag();
}
