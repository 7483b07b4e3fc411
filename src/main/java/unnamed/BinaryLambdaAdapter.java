/*
 * Adapts a two-argument call to Dispatcher.dispatch on the bound receiver. invoke casts its
 * arguments to Node and Request and returns the dispatch result unchanged.
 */
package unnamed;

public final class BinaryLambdaAdapter extends FunctionReferenceBase implements BinaryFunction {
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Node node = (Node) arg1;
        Request request = (Request) arg2;
        return ((Dispatcher) this.receiver).dispatch(node, request);
    }

    public BinaryLambdaAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
