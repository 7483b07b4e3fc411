/*
 * Base for recorded slot-table changes; execute applies each one using the arguments, event,
 * writer and tracker.
 */
package unnamed;

/**
 * A recorded change to apply to the slot table; ints and objects count its parameters. Bit 1 of
 * defaults leaves ints at 0, bit 2 objects.
 */
public abstract class ChangeOperation {
    public final int ints;
    public final int objects;

    public ChangeOperation(int ints, int objects, int defaults) {
        // Example: ints 2, objects 1, defaults 1 gives ints 0 and objects 1, while defaults 3
        // zeroes both.
        this.ints = (defaults & 1) != 0 ? 0 : ints;
        this.objects = (defaults & 2) != 0 ? 0 : objects;
    }

    public abstract void execute(OperationArguments arguments, Event event, TableWriter writer, ChangeTracker tracker);
}
