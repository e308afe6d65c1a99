/*
 * Receives an event's origin, name and Bundle of parameters.
 */
package app.config;

import android.os.Bundle;

public interface EventCallback {
    void onEvent(String origin, String name, Bundle params);
}
