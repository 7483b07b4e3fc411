package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Creates the layout node a Column, Row or Box emits.
 */
public interface ir extends Function0<Object> {
}
