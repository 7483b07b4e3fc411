package unnamed;

import kotlin.jvm.internal.Lambda;

public abstract class BaseListener extends Lambda {
    public BaseListener(int arity) {
        super(arity);
    }
}
