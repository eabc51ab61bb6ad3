package unnamed;

/**
 * A service that ServiceLocator builds and hands out; PermissionsImpl is its implementation.
 */
public interface Permissions {
}
