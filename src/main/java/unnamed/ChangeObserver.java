package unnamed;

import androidx.compose.runtime.snapshots.SnapshotStateObserver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Observes snapshot state changes; handler runs the change callbacks. */
public final class ChangeObserver {
    public final SnapshotStateObserver observer;

    public ChangeObserver(Function1<Function0<kotlin.Unit>, kotlin.Unit> handler) {
        this.observer = new SnapshotStateObserver(handler);
    }

    public final void start() {
        observer.start();
    }

    public final void stop() {
        observer.stop();
    }
}
