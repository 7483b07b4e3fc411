/*
 * Declares two no-argument methods, get and invoke, each returning an Object.
 */
package unnamed;

public interface PropertyGetter {
    Object get();

    Object invoke();
}
