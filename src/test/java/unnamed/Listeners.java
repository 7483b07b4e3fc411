package unnamed;

final class Listeners {
    private Listeners() {
    }

    static BaseListener binary() {
        return new Binary();
    }

    private static final class Binary extends BaseListener implements BinaryFunction {
        Binary() {
            super(2);
        }

        @Override
        public Object invoke(Object first, Object second) {
            return null;
        }
    }
}
