package unnamed;

public final class eh1 {
    public static final kh1 o(zq composer) {
        return ScrollSupport.rememberScroll(composer);
    }
}
