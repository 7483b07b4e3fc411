/*
 * Snapshot record holding one long. create copies the current value into a new record. assign
 * overwrites this value from another record, which must also be a LongValueState or the cast
 * fails.
 */
package unnamed;

public final class LongValueState extends SnapshotRecord {
   public long value;

   public LongValueState(long value) {
      this.value = value;
   }

   @Override
   public final void assign(SnapshotRecord other) {
      other.getClass();
      long otherValue = ((LongValueState) other).value;
      this.value = otherValue;
   }

   @Override
   public final SnapshotRecord create() {
      return new LongValueState(this.value);
   }
}
