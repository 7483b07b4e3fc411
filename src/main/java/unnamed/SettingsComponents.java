package unnamed;

public final class SettingsComponents {
    public static final PaddingBox buttonIcon = UiComponents.contentPadding;

    public static final void expandableSection(boolean collapsed, String summary, String detail, Fn0 onToggle,
            xv0 modifier, wp content, zq composer, int changed) {
        UiComponents.SearchInputCard(collapsed, summary, detail, (ic0) onToggle, modifier, content, composer, changed);
    }
}
