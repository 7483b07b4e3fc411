/*
 * apply ignores its input and the stored arity and kind, and returns null every time.
 */
package unnamed;

/** A function of arity arguments that always gives null. */
public final class ConstantFunction implements Fn1 {
    public final int arity;
    public final byte kind;

    public ConstantFunction(int arity, byte kind) {
        this.arity = arity;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        return null;
    }
}
