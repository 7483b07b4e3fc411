package unnamed;

public final class uq {
    public static final dj1 a = ComposerConstants.EMPTY;
}
