/*
 * Holds the API level it was built for; forApiLevel is the only way to create one.
 */
package unnamed;

/**
 * A service that ServiceLocator builds for the API level the app runs on.
 */
public class Display {
    private final int apiLevel;

    private Display(int apiLevel) {
        this.apiLevel = apiLevel;
    }

    public static Display forApiLevel(int apiLevel) {
        return new Display(apiLevel);
    }
}
