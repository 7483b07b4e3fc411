package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class gb {
    public static final void w() {
        throw new NoWhenBranchMatchedException();
    }
}
