/*
 * String-building shortcuts, plus one composer step that stores a key hash and schedules a value
 * onto the current node.
 */
package unnamed;

public final class ComposeSupport {
    public static final String appendAndFinish(StringBuilder builder, String first, String second) {
        return MiscUtils.appendAndBuild(builder, first, second);
    }

    public static final String concat(String first, String second, String third) {
        return MiscUtils.concat3(first, second, third);
    }

    public static final StringBuilder builderOf(String a, String b, String c, String d, String e) {
        // Returns the builder unfinished, so callers can keep appending before toString.
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static final void appendAll(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }

    /**
     * Stores the compound key hash in the slot just read and sets it on the current node.
     */
    public static final void applyKeyHash(int hash, UiComposer composer, int value, NodeSetter setter) {
        // updateRememberedValue writes into the slot the composer just read, so this call must
        // follow that read; apply then schedules setter to run with value on the current node.
        composer.updateRememberedValue(hash);
        composer.real.apply(value, setter);
    }
}
