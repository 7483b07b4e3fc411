package unnamed;

public final class qq {
    public static final ir b = UiNodeOps.constructor;
    public static final ga f = UiNodeOps.setMeasurePolicy;
    public static final ga e = UiNodeOps.setLocalMap;
    public static final ga g = UiNodeOps.setKeyHash;
    public static final ga d = UiNodeOps.setModifier;
}
