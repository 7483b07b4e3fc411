/*
 * Immutable value pairing an anchor direction with an integer offset; equals and hashCode use only
 * those two fields, so equal pairs match as map keys.
 */
package unnamed;

public final class AnchorInfo {
    public final AnchorDirection direction;
    public final int offset;

    public AnchorInfo(int i, AnchorDirection anchorDirection) {
        this.direction = anchorDirection;
        this.offset = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AnchorInfo) {
            AnchorInfo anchorInfo = (AnchorInfo) obj;
            if (this.direction == anchorInfo.direction && this.offset == anchorInfo.offset) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Offset plus 31 times the direction hash is multiplied by 31 and then 1 is added; that
        // last term is the same for every instance, so only the two fields spread the values.
        return (Integer.hashCode(this.offset) + this.direction.hashCode() * 31) * 31 + 1;
    }

    @Override
    public final String toString() {
        return "AnchorInfo(direction=" + this.direction + ", offset=" + this.offset + ", selectableId=1)";
    }
}
