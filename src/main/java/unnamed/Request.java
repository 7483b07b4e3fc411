/*
 * Empty interface that declares no methods, so implementing it adds no obligations.
 */
package unnamed;

public interface Request {
}
