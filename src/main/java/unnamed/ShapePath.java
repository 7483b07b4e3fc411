/*
 * Wraps a single Android Path, exposed as a final field.
 */
package unnamed;

import android.graphics.Path;

public final class ShapePath {
    public final Path path;

    public ShapePath(Path path) {
        this.path = path;
    }
}
