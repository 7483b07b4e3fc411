/*
 * The package-private constructor limits instances to this package, and lambdas with nothing to
 * return hand back INSTANCE.
 */
package unnamed;

/**
 * The unit result of the decompiled lambdas. Both fields hold the one instance, shared with
 * UnitResult.
 */
public class UnitValue {
    public static final UnitResult INSTANCE = new UnitResult();
    public static final UnitResult instance = INSTANCE;

    UnitValue() {
    }
}
