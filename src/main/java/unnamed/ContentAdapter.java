/*
 * Lets scoped content stand in where Compose expects indexed item content.
 */
package unnamed;

import kotlin.jvm.functions.Function4;

/** An item's content (scope, index, composer, changed) running a single item's content, which takes no index. */
public final class ContentAdapter implements Function4<Object, Object, Object, Object, Object> {
    public final ComposableBlock content;
    public final byte kind;

    public ContentAdapter(ComposableBlock content, byte kind) {
        this.content = content;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        // The index is dropped. Mask 14 keeps bits 1 to 3 of changed, which hold the scope's
        // flags, and clears bit 0 and the index's bits; for example, 0b110110 becomes 0b0110.
        return content.invoke(scope, composer, (Integer) changed & 14);
    }
}
