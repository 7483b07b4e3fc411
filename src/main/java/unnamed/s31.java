package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public final class s31 {
    public static final void b(String value, Function1 onValueChange, Modifier modifier, boolean enabled,
            Object readOnly, wp label, wp placeholder, wp leadingIcon, wp trailingIcon, wp supportingText,
            boolean singleLine, int maxLines, int minLines, Object visualTransformation, Object keyboardOptions,
            zq composer, int changed, int defaults) {
        TextFields.outlinedField(value, onValueChange, modifier, enabled, readOnly, label, placeholder, leadingIcon,
                trailingIcon, supportingText, singleLine, maxLines, minLines, visualTransformation, keyboardOptions,
                composer, changed, defaults);
    }
}
