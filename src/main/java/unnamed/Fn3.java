/*
 * Lets Java code implement a three-argument ContentLambda through call; the three-argument invoke
 * forwards its arguments to it.
 */
package unnamed;

public interface Fn3 extends ContentLambda {
    Object call(Object first, Object second, Object third);

    @Override
    default Object invoke(Object first, Object second, Object third) {
        return call(first, second, third);
    }
}
