/*
 * An action that sets or flips a shared remembered boolean; the kind given at construction fixes
 * what it does.
 */
package unnamed;

/**
 * Sets a remembered flag: kinds 4, 14, 16 and 17 open (true), kinds 5, 12, 15 and 18 close
 * (false), kind 13 flips it.
 */
public class ToggleLambda implements Action {
    public final MutableValue flag;
    public final byte kind;

    public ToggleLambda(MutableValue flag, byte kind) {
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 4:
            case 14:
            case 16:
            case 17:
                flag.setValue(Boolean.TRUE);
                break;
            case 13:
                // Unboxes the current value, so the flag must already hold a Boolean.
                flag.setValue(!((Boolean) flag.getValue()));
                break;
            // Every kind not listed above closes, not only 5, 12, 15 and 18.
            default:
                flag.setValue(Boolean.FALSE);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
