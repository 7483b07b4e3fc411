package unnamed;

import androidx.compose.ui.Modifier;

public final class uv0 extends UiModifier {
    public static final uv0 a = new uv0();

    private uv0() {
        super(Modifier.Companion);
    }
}
