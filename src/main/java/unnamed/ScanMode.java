/*
 * Has one constant, so every screen state carries SPLIT_SOLVER as its mode.
 */
package unnamed;

/** Which search the screen runs. */
public enum ScanMode {
    SPLIT_SOLVER
}
