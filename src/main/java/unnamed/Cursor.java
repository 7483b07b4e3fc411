/*
 * A one-method walker interface; repeated advance calls climb one level at a time.
 */
package unnamed;

/** Walks the node tree; advance moves up to the parent node. */
public interface Cursor {
    void advance();
}
