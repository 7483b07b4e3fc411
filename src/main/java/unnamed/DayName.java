/*
 * A plain immutable holder; both strings are fixed at construction and read directly.
 */
package unnamed;

/**
 * A weekday's full and short names.
 */
public final class DayName {
    public final String first;
    public final String second;

    public DayName(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
