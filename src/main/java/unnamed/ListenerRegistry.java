/*
 * Keeps a global, copy-on-write list of listener lambdas. Readers use the volatile listeners field
 * without locking.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Lambda;

/** Registered listeners; the list is replaced, never changed in place, under LOCK. */
public final class ListenerRegistry {
    public static final Object LOCK = new Object();
    public static volatile List listeners = Collections.emptyList();

    private ListenerRegistry() {
    }

    /** Adds listener; unregister() on the returned handle removes it. */
    public static NoBackupDatabaseFactory register(Lambda listener) {
        synchronized (LOCK) {
            // Copying instead of adding in place means a reader always sees a whole list, old or
            // new. A listener registered twice appears twice.
            ArrayList list = new ArrayList<>(listeners);
            list.add(listener);
            listeners = list;
        }
        return new NoBackupDatabaseFactory(listener);
    }
}
