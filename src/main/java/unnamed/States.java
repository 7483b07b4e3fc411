package unnamed;

public final class States {
    public static final MutableValue mutableStateOf(Object value, dj1 policy) {
        return new MutableValue(value, policy.policy);
    }
}
