/*
 * Empty interface, passed as the runtime argument of RepeatSpec.readRepeated.
 */
package unnamed;

public interface RepeatRuntime {
}
