/*
 * A Marker holding null; only code in this package can construct it.
 */
package unnamed;

/**
 * What rememberedValue returns for a slot that holds nothing yet.
 */
public final class EmptyMarker extends Marker {
    EmptyMarker() {
        super(null);
    }
}
