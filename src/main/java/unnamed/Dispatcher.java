/*
 * A one-method routing contract: given a node and a request, an implementation returns some result
 * object.
 */
package unnamed;

public interface Dispatcher {
    Object dispatch(Node node, Request request);
}
