/*
 * Pairs the generated work database with a kind byte; both are public and fixed at construction.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

/** Writes a DAO's entities into the work database. */
public final class DatabaseAdapter {
    public final WorkDatabase_Impl database;
    public final byte kind;

    public DatabaseAdapter(WorkDatabase_Impl database, byte kind) {
        this.database = database;
        this.kind = kind;
    }
}
