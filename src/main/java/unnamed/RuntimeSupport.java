package unnamed;

import kotlinx.coroutines.JobSupportKt;

public final class RuntimeSupport {
    public static final Object completingWaitingChildren = JobSupportKt.COMPLETING_WAITING_CHILDREN;

    private RuntimeSupport() {
    }

    public static Object unboxState(Object state) {
        return JobSupportKt.unboxState(state);
    }
}
