package unnamed;

public final class we1 {
    public static final ContentScope a = RowItemScope.instance;
}
