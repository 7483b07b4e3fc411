package unnamed;

public final class ButtonContents {
    public static final ComposableBlock closeContent = new ComposableBlock(-1729424317, false,
            new LabelFunctions("Close", (byte) 1));
}
