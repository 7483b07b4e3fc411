package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Creates the layout node a Column, Row or Box emits.
 */
public interface NodeFactory extends Function0<Object> {
}
