package unnamed;

import kotlin.ResultKt;

public final class CoroutineHelpers {
    private CoroutineHelpers() {
    }

    /** Rethrows the exception of a failed raw result. */
    public static void checkResult(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** The raw failed result that checkResult rethrows. */
    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
