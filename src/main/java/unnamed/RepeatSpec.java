/*
 * Subclasses implement readRepeated, while the base stores the two parameter counts and nameOf
 * labels any index as an int parameter.
 */
package unnamed;

/**
 * A recorded operation that repeats a step; ints and objects count its parameters. Bit 1 of
 * defaults leaves ints at 0, bit 2 objects.
 */
public abstract class RepeatSpec {
    public final int ints;
    public final int objects;

    public RepeatSpec(int ints, int objects, int defaults) {
        // Example: ints 3, objects 2 and defaults 1 give ints 0 and objects 2.
        this.ints = (defaults & 1) != 0 ? 0 : ints;
        this.objects = (defaults & 2) != 0 ? 0 : objects;
    }

    public String nameOf(int i) {
        return "IntParameter(" + i + ")";
    }

    public abstract void readRepeated(ReadScope readScope, Cursor cursor, RepeatRuntime runtime, OperationContext context);
}
