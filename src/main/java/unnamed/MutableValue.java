/*
 * Wraps a Compose MutableState created with the given mutation policy. Reading the value inside a
 * composition subscribes that composable. Writing notifies the subscribers unless the policy finds
 * the new value equivalent. For example, with Marker.equality.policy, setting an equal value
 * notifies no one.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * A Compose state holder: writing it recomposes the composables that read it.
 */
public class MutableValue {
    public final MutableState state;

    public MutableValue(Object value, SnapshotMutationPolicy policy) {
        this.state = SnapshotStateKt.mutableStateOf(value, policy);
    }

    public final Object getValue() {
        return state.getValue();
    }

    public final void setValue(Object value) {
        state.setValue(value);
    }
}
