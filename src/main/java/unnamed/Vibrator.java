package unnamed;

/**
 * A service that ServiceLocator builds and hands out.
 */
public class Vibrator {
}
