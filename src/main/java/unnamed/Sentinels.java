/*
 * Re-exports ComposerConstants.EMPTY, so both names refer to the same Marker object.
 */
package unnamed;

public final class Sentinels {
    public static final Marker EMPTY = ComposerConstants.EMPTY;
}
