package unnamed;

/** The scope of an intrinsic size query. */
public interface IntrinsicContext extends ScreenDensity {
}
