/*
 * A RepeatSpec whose parameter 0, named "count", sets how many times readRepeated advances the
 * cursor; DEFAULT is built from 1, 0 and 2.
 */
package unnamed;

public final class RepeatCount extends RepeatSpec {
    public static final RepeatCount DEFAULT = new RepeatCount(1, 0, 2);

    public RepeatCount(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override // unnamed.RepeatSpec
    public final String nameOf(int i) {
        return i == 0 ? "count" : super.nameOf(i);
    }

    @Override // unnamed.RepeatSpec
    public final void readRepeated(ReadScope readScope, Cursor cursor, RepeatRuntime repeatRuntime, OperationContext operationContext) {
        // A count of zero or less skips the loop and leaves the cursor where it is.
        int readInt = readScope.readInt(0);
        for (int i = 0; i < readInt; i++) {
            cursor.advance();
        }
    }
}
