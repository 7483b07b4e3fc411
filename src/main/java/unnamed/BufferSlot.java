/*
 * Mutable record of a SlotOwner, a count and two untyped values; the constructor never sets link,
 * so it starts null.
 */
package unnamed;

public final class BufferSlot {
    public SlotLink link;
    public final SlotOwner job;
    public final Object first;
    public final Object second;
    public int count;

    public BufferSlot(SlotOwner job, int count, Object first, Object second) {
        this.job = job;
        this.first = first;
        this.second = second;
        this.count = count;
    }
}
