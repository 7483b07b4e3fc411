package unnamed;

public final class CancelHandle {
    public StateListener listener;
}
