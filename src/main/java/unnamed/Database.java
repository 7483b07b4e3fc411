/*
 * Marker interface: the SupportSQLiteOpenHelper type that DatabaseFactory produces.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface Database extends SupportSQLiteOpenHelper {
}
