/*
 * Adapts a raw setter so that wrapper objects reach the node as their real values. Every other
 * value is passed on unchanged, and invoke always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Sets one property of a layout node: the value is unwrapped to what the real node takes.
 */
public final class NodePropertySetter implements KeyHashSetter, CompositeKeySetter {
    public final Function2 setter;

    public NodePropertySetter(Function2 setter) {
        this.setter = setter;
    }

    @Override
    public final Unit invoke(Object node, Object value) {
        // The checks run in order and at most one unwrap happens, so a real value that is itself a
        // wrapper stays wrapped.
        if (value instanceof LayoutPolicy) {
            value = ((LayoutPolicy) value).real;
        } else if (value instanceof LocalValuesMap) {
            value = ((LocalValuesMap) value).real;
        } else if (value instanceof UiModifier) {
            value = ((UiModifier) value).real;
        }
        setter.invoke(node, value);
        return Unit.INSTANCE;
    }
}
