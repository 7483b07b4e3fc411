package unnamed;

/** Guards the state against changes while a drag or animation runs. */
public final class ScrollSync {
    public final SimpleMutex mutex = new SimpleMutex();
}
