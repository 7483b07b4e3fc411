/*
 * A stateless shared operation. execute ignores its arguments and event and hands only the writer
 * and tracker to OperationHelpers.apply.
 */
package unnamed;

public final class TableWriterOperation extends ChangeOperation {

    public static final TableWriterOperation INSTANCE = new TableWriterOperation(0, 0, 3);

    @Override
    public final void execute(OperationArguments arguments, Event event, TableWriter writer, ChangeTracker tracker) {
        OperationHelpers.apply(writer, tracker);
    }

    public TableWriterOperation(int intCount, int objectCount, int flags) {
        super(intCount, objectCount, flags);
    }
}
