/*
 * Holds one shared log tag created from the name "InputMerger".
 */
package unnamed;

public abstract class InputMergerTags {
    public static final String TAG = LogTagFactory.create("InputMerger");
}
