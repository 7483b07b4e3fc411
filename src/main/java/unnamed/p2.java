package unnamed;

public final class p2 extends ToggleLambda {
    public p2(MutableValue flag, byte kind) {
        super(flag, kind);
    }
}
