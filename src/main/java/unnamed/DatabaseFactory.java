/*
 * Builds a Database from the name and callback bundled in a DatabaseConfiguration.
 */
package unnamed;

public interface DatabaseFactory {
    Database create(DatabaseConfiguration configuration);
}
