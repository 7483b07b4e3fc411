/*
 * A Fn2 subtype with no members of its own.
 */
package unnamed;

public interface Lambda2 extends Fn2 {
}
