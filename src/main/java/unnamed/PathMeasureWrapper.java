/*
 * Holds an Android PathMeasure as given, plus one shared EqualityPolicy built over Compose's
 * structural equality policy.
 */
package unnamed;

import android.graphics.PathMeasure;

import androidx.compose.runtime.SnapshotStateKt;

public final class PathMeasureWrapper {
    public final PathMeasure pathMeasure;

    public PathMeasureWrapper(PathMeasure pathMeasure) {
        this.pathMeasure = pathMeasure;
    }

    public static final EqualityPolicy STRUCTURAL_EQUALITY = new EqualityPolicy(SnapshotStateKt.structuralEqualityPolicy());
}
