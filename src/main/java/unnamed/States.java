package unnamed;

public final class States {
    public static final zx0 mutableStateOf(Object value, dj1 policy) {
        return new zx0(value, policy.policy);
    }
}
