/*
 * Caches UnitKind.values() once, since every values() call allocates a new array.
 */
package unnamed;

public final class UnitKinds {
    public static final UnitKind[] values = UnitKind.values();
}
