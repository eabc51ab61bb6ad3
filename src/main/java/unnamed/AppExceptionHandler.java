/*
 * Wraps the default uncaught exception handler. The constructor captures the handler in place and
 * the activity's class name, and uncaughtException logs the thread and that screen before passing
 * the throwable on.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

/**
 * Logs an uncaught exception, then hands it on to the handler that was the default before this
 * one, so that a crash still ends the app as usual.
 */
public class AppExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previousHandler;
    private final String screen;

    public AppExceptionHandler(Activity activity, Core core) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A later start replaces an earlier one of these rather than wrapping it.
        previousHandler = current instanceof AppExceptionHandler
                ? ((AppExceptionHandler) current).previousHandler : current;
        // Only the simple class name is kept, so the handler holds no reference to the activity.
        screen = activity.getClass().getSimpleName();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("AppExceptionHandler", "Uncaught exception in " + thread.getName()
                + ", started from " + screen, throwable);
        // With no earlier handler, the exception is only logged.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
