package unnamed;

/** How shapes are drawn: this class fills them, StrokeSpec outlines them. */
public class DrawStyleSpec {
}
