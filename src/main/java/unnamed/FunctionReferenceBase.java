/*
 * Passes arity, bound receiver, owner class, name, signature and flags unchanged to Kotlin's
 * FunctionReferenceImpl.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public abstract class FunctionReferenceBase extends FunctionReferenceImpl {
    public FunctionReferenceBase(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
