/*
 * An append grows the backing array by copying it when it is full, and removeLast pops from the
 * end and clears the freed slot.
 */
package unnamed;

import java.util.Arrays;

/** A growable stack of nodes over the array it is given. */
public class NodeVector {
    public Object[] content;
    public int size;

    public NodeVector(Object[] content) {
        this.content = content;
    }

    public final void add(Object element) {
        if (size == content.length) {
            // Example: a full array of 16 grows to 32, and an empty array grows to 16.
            content = Arrays.copyOf(content, Math.max(16, size * 2));
        }
        content[size++] = element;
    }

    public final Object removeLast() {
        Object element = content[--size];
        content[size] = null;
        return element;
    }
}
