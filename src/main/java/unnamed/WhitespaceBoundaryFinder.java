package unnamed;

/** Word boundaries of a text, skipping those that only separate whitespace. */
public interface WhitespaceBoundaryFinder {
    /** The next word end after offset, or -1. */
    int nextNonWhitespace(int offset);

    /** The next word start after offset, or -1. */
    int nextNonWhitespaceBounded(int offset);

    /** The previous word start before offset, or -1. */
    int previousNonWhitespace(int offset);

    /** The previous word end before offset, or -1. */
    int previousNonWhitespaceBounded(int offset);
}
