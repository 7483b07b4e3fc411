package unnamed;

public enum CancelState {
    CANCELLED
}
