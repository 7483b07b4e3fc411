package unnamed;

/**
 * A key together with a value, which may be null.
 */
public final class KeyValuePair {
    /**
     * Nothing is validated; both strings are stored exactly as passed.
     */
    public final String key;
    public final String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
