/*
 * The two layout directions: left-to-right and right-to-left.
 */
package unnamed;

public enum LayoutDirectionKind {
    Ltr,
    Rtl
}
