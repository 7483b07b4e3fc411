/*
 * Creates its kotlinx Mutex in the unlocked state, one per ScrollSync.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/** Guards the state against changes while a drag or animation runs. */
public final class ScrollSync {
    public final Mutex mutex = MutexKt.Mutex(false);
}
