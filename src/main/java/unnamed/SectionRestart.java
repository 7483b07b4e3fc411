/*
 * Holds the arguments of one SectionCard or Title call so that invoke can run that call again with
 * the composer it is handed. Which constructor was used decides the call: invoke runs Title when
 * text is non-null and SectionCard otherwise.
 */
package unnamed;

import androidx.compose.ui.Modifier;

/**
 * Re-runs SectionCard (built with its content) or Title (built with its text).
 */
public final class SectionRestart implements Fn2 {
    public final Modifier modifier;
    public final ComposableBlock content;
    public final String text;
    public final int changed;

    public SectionRestart(Modifier modifier, ComposableBlock content, int changed) {
        this.modifier = modifier;
        this.content = content;
        this.text = null;
        this.changed = changed;
    }

    public SectionRestart(String text, Modifier modifier, int changed) {
        this.modifier = modifier;
        this.content = null;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object ignored) {
        UiComposer composer = (UiComposer) composerArg;
        // Bit 0 is ORed into the stored flags before they go through
        // ComposeUtils.updateChangedFlags, so changed 6 is passed in as 7.
        int flags = ComposeUtils.updateChangedFlags(changed | 1);
        // A null text always selects SectionCard, even when the text constructor was the one used.
        if (text != null) {
            UiComponents.Title(text, modifier, composer, flags);
        } else {
            UiComponents.SectionCard(modifier, content, composer, flags);
        }
        return UnitValue.INSTANCE;
    }
}
