package unnamed;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;

/** invoke(target, continuation): the action's result, or COROUTINE_SUSPENDED. */
public interface ScopeAction extends Function2<Object, Object, Object>, Serializable {
}
