/*
 * Key whose equality covers content, textEnabled, textVariant and foreground. Each instance also
 * gets a distinct tag from a static counter, and equals and hashCode ignore that tag. The counter
 * is read and bumped under idLock, so concurrent constructions get distinct tags.
 */
package unnamed;

public final class StableKey {
    public static final LockHolder idLock = new LockHolder((byte) 14);
    public static int instanceCounter;
    public final String content;
    public final boolean foreground;
    public final int tag;
    public final ContentShape textEnabled;
    public final long textVariant;

    public StableKey(String content, ContentShape textEnabled, long textVariant, boolean z) {
        int i3;
        synchronized (idLock) {
            i3 = instanceCounter;
            // Plain int increment: after Integer.MAX_VALUE instances, the next tag is negative.
            instanceCounter = i3 + 1;
        }
        this.content = content;
        this.textEnabled = textEnabled;
        this.textVariant = textVariant;
        this.foreground = z;
        this.tag = i3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StableKey)) {
            return false;
        }
        StableKey stableKey = (StableKey) obj;
        if (!this.content.equals(stableKey.content)) {
            return false;
        }
        // Both float comparisons are between fixed constants, so only the four fields decide the
        // result.
        return FloatCompareKt.equal(24.0f, 24.0f) && FloatCompareKt.equal(24.0f, 24.0f) && this.textEnabled.equals(stableKey.textEnabled) && LongCompareKt.equal(this.textVariant, stableKey.textVariant) && this.foreground == stableKey.foreground;
    }

    @Override
    public final int hashCode() {
        // 1103101952 is the bit pattern of 24.0f
        int i = ((((this.content.hashCode() * 31 + 1103101952) * 31 + 1103101952) * 31 + 1103101952) * 31 + 1103101952) * 31;
        int i1 = (this.textEnabled.hashCode() + i) * 31;
        // The + 5 is a fixed term and shifts every hash equally.
        int i2 = ((Long.hashCode(this.textVariant) + i1) * 31 + 5) * 31;
        return Boolean.hashCode(this.foreground) + i2;
    }
}
