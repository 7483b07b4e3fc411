package unnamed;

/**
 * A no-argument action; every named kind of action is one of these.
 */
public interface Action extends Fn0, Callback0 {
}
