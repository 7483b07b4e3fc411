package unnamed;

import java.util.List;

public final class KtHelpers {
    public static final List listOf(Object[] elements) {
        return SharedUtils.listOf(elements);
    }
}
