/*
 * An empty interface that adds no members and only names a type.
 */
package unnamed;

public interface ColumnPolicy {
}
