/*
 * Stores its kind byte and has no other state.
 */
package unnamed;

/** An object to synchronize on. */
public final class LockHolder {
    public final byte kind;

    public LockHolder(byte kind) {
        this.kind = kind;
    }
}
