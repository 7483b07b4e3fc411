package unnamed;

public final class cl0 {
    public static final Object S(Object[] inputs, ci0 saver, ic0 init, zq composer, int changed, int defaults) {
        return Saveables.rememberSaved(inputs, saver, init, composer, changed, defaults);
    }
}
