/*
 * Names the bold Weight as the app's emphasis weight.
 */
package unnamed;

public final class TextWeight {
    public static final Weight EMPHASIS = Weight.bold;
}
