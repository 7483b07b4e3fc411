package unnamed;

/** A layer that draws are recorded into. */
public final class DrawLayer {
}
