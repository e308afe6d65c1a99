/*
 * Turns a finished task into a new value, possibly throwing IOException.
 */
package tasks;

import java.io.IOException;

public interface Continuation2 {
    Object continueWith(Task task) throws IOException;
}
