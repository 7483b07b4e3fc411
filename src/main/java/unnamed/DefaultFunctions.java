/*
 * Holds one shared Fn1 instance, built once when the class loads.
 */
package unnamed;

public final class DefaultFunctions {
    /** The content type of items added without one. */
    public static final Fn1 NULL_CONTENT_TYPE = new ConstantFunction(1, (byte) 0);
}
