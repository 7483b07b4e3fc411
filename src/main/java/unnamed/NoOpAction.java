/*
 * A singleton with no members.
 */
package unnamed;

public final class NoOpAction {
    public static final NoOpAction INSTANCE = new NoOpAction();

    private NoOpAction() {
    }
}
