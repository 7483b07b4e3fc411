/*
 * Exposes string and composer helpers by forwarding to MiscUtils and ComposeSupport.
 */
package unnamed;

public final class Helpers {
    /**
     * Appends to the caller's builder and returns all of its contents, including anything written
     * to it earlier.
     */
    public static final String appendClosing(StringBuilder builder, String text, String closing) {
        return MiscUtils.appendAndBuild(builder, text, closing);
    }

    public static final void applyKey(int hash, UiComposer composer, int value, NodeSetter setter) {
        ComposeSupport.applyKeyHash(hash, composer, value, setter);
    }
}
