package unnamed;

/** The coordinates a layout was placed in. */
public interface CoordinateSpace {
}
