package unnamed;

public final class IntCounter extends kh1 {
    public IntCounter(int initial) {
        super(initial);
    }
}
