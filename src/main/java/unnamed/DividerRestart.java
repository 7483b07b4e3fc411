package unnamed;

public final class DividerRestart implements Fn2 {
    public final xv0 modifier;
    public final int changed;
    public final int defaults;

    public DividerRestart(xv0 modifier, int changed, int defaults) {
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object ignored) {
        zq composer = (zq) composerArg;
        int flags = ComposeUtils.updateChangedFlags(changed | 1);
        UiComponents.Divider(flags, defaults, composer, modifier);
        return UnitValue.INSTANCE;
    }
}
