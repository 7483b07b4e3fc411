package unnamed;

/**
 * A one-argument handler; every named kind of handler is one of these.
 */
public interface kc0 extends Callback1, ValueHandler, Lambda1 {
}
