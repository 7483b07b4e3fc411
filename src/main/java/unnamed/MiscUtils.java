/*
 * Provides string concatenation helpers and forwards a key-hash update to ComposeSupport.
 */
package unnamed;

public final class MiscUtils {
    public static final String concat3(String first, String second, String third) {
        return first + second + third;
    }

    public static final String appendAndBuild(StringBuilder builder, String first, String second) {
        // Mutates the caller's builder. The result includes whatever it held before, plus first
        // and second.
        return builder.append(first).append(second).toString();
    }

    public static final void applyKeyHash(int hash, UiComposer composer, int value, NodeSetter setter) {
        ComposeSupport.applyKeyHash(hash, composer, value, setter);
    }
}
