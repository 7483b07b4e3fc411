/*
 * Per-view lookups for walking up a view tree. parentOf yields null at the top, where the parent
 * is not a View. ownerOf wraps a LifecycleOwner tag in ViewTreeOwner and yields null for a tag of
 * any other type.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

public final class ViewLambdas {
    /** A view's parent when that is a view, else null. */
    public static final Function1<View, View> parentOf = view -> {
        ViewParent parent = view.getParent();
        return parent instanceof View ? (View) parent : null;
    };

    /** The owner set on this very view, else null. */
    public static final Function1<View, ViewTreeOwner> ownerOf = view -> {
        Object tag = view.getTag(androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner);
        return tag instanceof LifecycleOwner ? new ViewTreeOwner((LifecycleOwner) tag) : null;
    };
}
