/*
 * Static helpers for Java callers: building lists, switching coroutine context, launching with
 * defaults, null-aware comparison, and two modifier-node lookups.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class SharedUtils {
    private SharedUtils() {
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    /** withContext: runs block in context and returns its result, or COROUTINE_SUSPENDED. */
    public static Object runIn(CoroutineContext context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }

    /** launch with defaults: mask bit 1 takes the empty context, bit 2 the DEFAULT start. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        // A set mask bit replaces the passed argument with its default, whatever was passed. Mask
        // 3 gives EmptyCoroutineContext with DEFAULT start, and mask 0 keeps both arguments.
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.launch(scope, context, start, block);
    }

    public static int compareValues(Comparable first, Comparable second) {
        // A null sorts before any non-null value, and two nulls compare as equal.
        return ComparisonsKt.compareValues(first, second);
    }

    /** The coordinator node draws or measures in; throws when node is not attached. */
    public static NodeCoordinator requireCoordinator(DrawingNode node, int kind) {
        // node must be a ModifierElementNode, or the cast throws ClassCastException.
        NodeCoordinator coordinator = ((ModifierElementNode) node).coordinator;
        if (coordinator == null) {
            Errors.illegalState("Required coordinator is missing");
        }
        return coordinator;
    }

    /** The top of stack, removed; null for a null or empty stack. */
    public static ModifierElementNode popOrNull(NodeVector stack) {
        // The null and size checks run before removeLast, so an empty stack returns null and
        // removeLast is never called on it.
        return stack == null || stack.size == 0 ? null : (ModifierElementNode) stack.removeLast();
    }
}
