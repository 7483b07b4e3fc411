/*
 * Callbacks that receive the CancelState when it changes and when it finishes.
 */
package unnamed;

public interface StateListener {
    void onStateChanged(CancelState state);

    void onFinished(CancelState state);
}
