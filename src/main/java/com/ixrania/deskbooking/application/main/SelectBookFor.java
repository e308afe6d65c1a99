/*
 * Stateless main-screen event with one shared INSTANCE, where equality depends only on the runtime
 * type, matching a Kotlin object.
 */
package com.ixrania.deskbooking.application.main;

public final class SelectBookFor extends MainEvent {
    public static final SelectBookFor INSTANCE = new SelectBookFor();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof SelectBookFor;
        }
    }

    @Override
    public int hashCode() {
        // A fixed hash keeps hashCode consistent with equals, since every SelectBookFor compares
        // equal.
        return -1797838606;
    }

    @Override
    public String toString() {
        return "SelectBookFor";
    }
}
