/*
 * The concrete class of the one shared unit instance that UnitValue holds.
 */
package unnamed;

public final class UnitResult extends UnitValue {
}
