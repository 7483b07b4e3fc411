package unnamed;

public final class en {
    public static final ContentScope a = RowItemScope.instance;
}
