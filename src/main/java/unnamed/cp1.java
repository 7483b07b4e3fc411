package unnamed;

/**
 * A value Compose watches: reading it in a composable subscribes that composable to changes.
 */
public interface cp1 {
    Object getValue();
}
