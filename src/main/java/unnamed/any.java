package unnamed;

/**
 * Marks a type that may be used from anywhere in the app.
 */
public @interface any {
}
