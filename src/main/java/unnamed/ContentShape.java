/*
 * A value type for an icon's grouped paths, compared and hashed field by field.
 */
package unnamed;

import java.util.List;

/** An icon's content: its named path groups, equal when the groups are. */
public final class ContentShape {
    public final String name;
    public final List children;

    public ContentShape(String name, List children) {
        this.name = name;
        this.children = children;
    }

    @Override
    public final boolean equals(Object obj) {
        // name must be non-null, because equals calls name.equals directly.
        return obj instanceof ContentShape && name.equals(((ContentShape) obj).name) && children.equals(((ContentShape) obj).children);
    }

    @Override
    public final int hashCode() {
        // Mixes name and children the same way equals compares them, so equal shapes hash alike.
        return name.hashCode() * 31 + children.hashCode();
    }
}
