/*
 * Has no members, and its private constructor prevents any instance.
 */
package unnamed;

public final class OpenJsseSupport {
    private OpenJsseSupport() {
    }
}
