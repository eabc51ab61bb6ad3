package unnamed;

/**
 * The Permissions service that ServiceLocator builds.
 */
public class PermissionsImpl implements Permissions {
}
