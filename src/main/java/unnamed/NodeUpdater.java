/*
 * Forwards to Updaters.set with the same composer, setter and value.
 */
package unnamed;

public final class NodeUpdater {
    public static final void set(UiComposer composer, NodeSetter setter, Object value) {
        Updaters.set(composer, setter, value);
    }
}
