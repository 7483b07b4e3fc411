/*
 * Holds the shared field-label content, built once at class load with a fixed key and tracked set
 * to false, and forwards flag updates to Compose's runtime.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeUtils {
    public static final ComposableBlock fieldLabel = new ComposableBlock(-1191524118, false,
            new LabelFunctions("City, airport, country or code", (byte) 1));

    public static final int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
