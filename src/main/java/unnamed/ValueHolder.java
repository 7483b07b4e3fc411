/*
 * One accessor that returns a held value of any type.
 */
package unnamed;

public interface ValueHolder {
    Object getValue();
}
