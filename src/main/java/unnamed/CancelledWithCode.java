/*
 * A cancellation that also carries a numeric code and error details, so any CancellationException
 * handler can cast it and read them.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancelledWithCode extends CancellationException {
    public final int code;
    public final ErrorInfo details;

    public CancelledWithCode(int i, ErrorInfo errorInfo) {
        this.code = i;
        this.details = errorInfo;
    }
}
