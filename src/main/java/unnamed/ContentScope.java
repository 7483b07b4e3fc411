/*
 * One receiver type that counts as both a ButtonScope and an ItemScope; its package-private
 * constructor keeps creation inside this package.
 */
package unnamed;

/**
 * The receiver the screens' content lambdas get, whatever layout runs them.
 */
public class ContentScope implements ButtonScope, ItemScope {
    ContentScope() {
    }
}
