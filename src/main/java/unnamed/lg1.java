package unnamed;

public final class lg1 {
    public static final zx0 t(Object value, dj1 policy) {
        return States.mutableStateOf(value, policy);
    }
}
