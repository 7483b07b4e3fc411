package unnamed;

import androidx.compose.runtime.Composer;

public final class UiComposer extends zq {
    public UiComposer(Composer real) {
        super(real);
    }
}
