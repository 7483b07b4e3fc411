package unnamed;

/**
 * A one-argument function under every name the screens give it. Implementations are kotlin
 * Function1s; they differ in result type (a view-model action returns Unit), so this names none.
 */
public interface ValueHandler extends Callback1, Lambda1 {
}
