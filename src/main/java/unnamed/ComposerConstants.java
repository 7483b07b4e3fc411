/*
 * Both names hold the same single EmptyMarker instance, so reference checks against either one
 * agree.
 */
package unnamed;

public final class ComposerConstants {
    public static final EmptyMarker EMPTY = new EmptyMarker();
    public static final EmptyMarker empty = EMPTY;
}
