/*
 * An empty final class, separate from the Compose StateRecord that SnapshotRecord extends.
 */
package unnamed;

public final class StateRecord {
}
