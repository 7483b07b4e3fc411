/*
 * Gives Database access to an SQLite file through the androidx framework open helper. The
 * constructor builds one FrameworkSQLiteOpenHelper, and every method forwards to it. The context,
 * name and callback go to the helper as given. allowDataLoss goes to the helper's
 * data-loss-on-recovery setting. The helper opens the file only when a writable or readable
 * database is first requested.
 */
package unnamed;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

/** A framework SQLite database; noBackup puts its file in the context's no-backup directory. */
public final class FrameworkDatabase implements Database {
    /**
     * Created once in the constructor and never replaced, so all calls share the helper's open
     * connection.
     */
    private final FrameworkSQLiteOpenHelper helper;

    public FrameworkDatabase(Context context, String name, DatabaseCallback callback, boolean noBackup, boolean allowDataLoss) {
        this.helper = new FrameworkSQLiteOpenHelper(context, name, callback, noBackup, allowDataLoss);
    }

    @Override
    public String getDatabaseName() {
        return helper.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        helper.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    @Override
    public void close() {
        helper.close();
    }
}
