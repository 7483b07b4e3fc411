/*
 * Exposes ComposerConstants.EMPTY, the marker that UiComposer.rememberedValue returns for an empty
 * slot.
 */
package unnamed;

public final class UiComposerDefaults {
    public static final EmptyMarker EMPTY = ComposerConstants.EMPTY;
}
