/*
 * A service built with the Database it works on, which it keeps for as long as it exists.
 */
package unnamed;

/**
 * A service that ServiceLocator builds and hands out, on top of its Database.
 */
public class Navigator {
    private final Database database;

    public Navigator(Database database) {
        this.database = database;
    }
}
