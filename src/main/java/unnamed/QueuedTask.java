/*
 * Holds one label string, fixed at construction and never reassigned.
 */
package unnamed;

public final class QueuedTask {
    public final String label;

    public QueuedTask(String label) {
        this.label = label;
    }
}
