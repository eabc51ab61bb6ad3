package unnamed;

import android.content.Context;

/**
 * The app's core state, set up once at start by CoreInitializer.
 */
public class Core {

    /** The application context, so that the core never holds an activity. */
    Context applicationContext;
}
