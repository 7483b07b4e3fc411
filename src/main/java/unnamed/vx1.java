package unnamed;

public final class vx1 {
    public static final wp L(int key, Object block, zq composer) {
        return UiSupport.composableLambda(key, block, composer);
    }
}
