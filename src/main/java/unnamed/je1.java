package unnamed;

public final class je1 {
    public static final void m(zq composer, ga setter, Object value) {
        Updaters.set(composer, setter, value);
    }
}
