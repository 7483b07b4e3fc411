/*
 * apply joins its argument's string form with "n", so a null argument gives "nulln".
 */
package unnamed;

/**
 * Formats a number of buffer nights, 2 as "2n".
 */
public class SimpleFunctions implements Fn1, ValueHandler {
    public SimpleFunctions(byte kind) {
    }

    @Override
    public final Object apply(Object nights) {
        return nights + "n";
    }
}
