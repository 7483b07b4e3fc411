/*
 * A ContentLambda subtype with no members of its own.
 */
package unnamed;

public interface Lambda3 extends ContentLambda {
}
