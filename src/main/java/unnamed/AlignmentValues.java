package unnamed;

public final class AlignmentValues {
    public static final HorizontalAlign START = Alignments.START;
}
