/*
 * Holds a queue's name, which is fixed when the queue is built; nothing else is stored.
 */
package unnamed;

public final class TaskQueue {
    public final String name;

    public TaskQueue(String name) {
        this.name = name;
    }
}
