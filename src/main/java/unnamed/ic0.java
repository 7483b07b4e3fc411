package unnamed;

/**
 * A no-argument action; every named kind of action is one of these.
 */
public interface ic0 extends Action, Fn0, Callback0 {
}
