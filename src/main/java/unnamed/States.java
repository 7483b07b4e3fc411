/*
 * Creates a MutableValue holding value, using the Compose policy carried by the Marker.
 */
package unnamed;

public final class States {
    public static final MutableValue mutableStateOf(Object value, Marker policy) {
        return new MutableValue(value, policy.policy);
    }
}
