/*
 * Three units in a fixed order, so each one's ordinal stays the same.
 */
package unnamed;

/** The unit of a packed text unit, by its type bits 32 to 39. */
public enum UnitKind {
    Unspecified,
    Sp,
    Em
}
