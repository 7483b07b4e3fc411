package unnamed;

/** The parameters recorded for an operation. */
public interface OperationArguments {
}
