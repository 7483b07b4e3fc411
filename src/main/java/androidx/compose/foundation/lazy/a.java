package androidx.compose.foundation.lazy;

/**
 * The receiver of a lazy list item's content.
 */
public interface a {
}
