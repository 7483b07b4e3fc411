/*
 * Provides the weight used for emphasised text, which is Weight.bold.
 */
package unnamed;

public final class FontWeights {
    public static final Weight EMPHASIS = Weight.bold;
}
