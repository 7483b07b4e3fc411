/*
 * An immutable pair of a database name and the callback that DatabaseFactory.create receives
 * together.
 */
package unnamed;

public final class DatabaseConfiguration {
    public final String name;
    public final DatabaseCallback callback;

    public DatabaseConfiguration(String name, DatabaseCallback callback) {
        this.name = name;
        this.callback = callback;
    }
}
