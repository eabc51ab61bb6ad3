/*
 * Fills the Core from an activity at start; only the application context is copied into it.
 */
package unnamed;

import android.app.Activity;

/**
 * Sets up the Core when the app starts.
 */
public final class CoreInitializer {

    private CoreInitializer() {
    }

    public static void initialize(Activity activity, Core core) {
        core.applicationContext = activity.getApplicationContext();
    }
}
