package unnamed;

/** A weekday's full and narrow names. */
public final class DayName {
    public final String full;
    public final String narrow;

    public DayName(String full, String narrow) {
        this.full = full;
        this.narrow = narrow;
    }
}
