/*
 * Lazily produces default values by kind: create switches on the byte stored at construction and
 * returns a fresh object, a shared constant, a boxed value or null. The eighteen static instances
 * cover kinds 0 through 17, and kinds 18 to 20 are reachable only through the (int, byte)
 * constructor. The Worker constructor ignores its argument and stores kind 21, which matches no
 * case, so create on such an instance always throws the IllegalStateException about
 * getForegroundInfo.
 */
package unnamed;

import android.graphics.PathMeasure;

import androidx.work.Worker;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Lambda;

public final class ExpeditedWorkerType extends Lambda implements WorkerTypeFactory {
    public static final ExpeditedWorkerType TYPE_0 = new ExpeditedWorkerType(0, (byte) 0);
    public static final ExpeditedWorkerType TYPE_1 = new ExpeditedWorkerType(0, (byte) 1);
    public static final ExpeditedWorkerType TYPE_2 = new ExpeditedWorkerType(0, (byte) 2);
    public static final ExpeditedWorkerType TYPE_3 = new ExpeditedWorkerType(0, (byte) 3);
    public static final ExpeditedWorkerType TYPE_4 = new ExpeditedWorkerType(0, (byte) 4);
    public static final ExpeditedWorkerType TYPE_5 = new ExpeditedWorkerType(0, (byte) 5);
    public static final ExpeditedWorkerType TYPE_6 = new ExpeditedWorkerType(0, (byte) 6);
    public static final ExpeditedWorkerType TYPE_7 = new ExpeditedWorkerType(0, (byte) 7);
    public static final ExpeditedWorkerType TYPE_8 = new ExpeditedWorkerType(0, (byte) 8);
    public static final ExpeditedWorkerType TYPE_9 = new ExpeditedWorkerType(0, (byte) 9);
    public static final ExpeditedWorkerType TYPE_10 = new ExpeditedWorkerType(0, (byte) 10);
    public static final ExpeditedWorkerType TYPE_11 = new ExpeditedWorkerType(0, (byte) 11);
    public static final ExpeditedWorkerType TYPE_12 = new ExpeditedWorkerType(0, (byte) 12);
    public static final ExpeditedWorkerType TYPE_13 = new ExpeditedWorkerType(0, (byte) 13);
    public static final ExpeditedWorkerType TYPE_14 = new ExpeditedWorkerType(0, (byte) 14);
    public static final ExpeditedWorkerType TYPE_15 = new ExpeditedWorkerType(0, (byte) 15);
    public static final ExpeditedWorkerType TYPE_16 = new ExpeditedWorkerType(0, (byte) 16);
    public static final ExpeditedWorkerType TYPE_17 = new ExpeditedWorkerType(0, (byte) 17);
    /**
     * Chooses the branch of create; any value outside 0 to 20 reaches the throwing default.
     */
    public final byte kind;

    public ExpeditedWorkerType(Worker worker) {
        super(0);
        this.kind = (byte) 21;
    }

    @Override
    public final Object create() {
        byte kind = this.kind;
        UnitResult done = UnitResult.INSTANCE;
        switch (kind) {
            case 0:
                // Kinds 0, 1, 4, 7, 10, 11, 14, 15, 17 and 20 build a new object on every call, so
                // separate callers never share that state.
                return new StateRecord();
            case 1:
                return new PathMeasureWrapper(new PathMeasure());
            case 2:
            case 3:
                return null;
            case 4:
                return new SelectionState();
            case 5:
                return Boolean.FALSE;
            case 6:
                // Kinds 5, 6, 12, 13, 16 and 18 return the same constant every time, while kinds
                // 2, 3, 8 and 9 return null.
                return DefaultValues.EMPTY;
            case 7:
                // Backed by a LinkedHashMap, so entries keep their insertion order.
                return new MapBackedStore(new LinkedHashMap<>());
            case 8:
            case 9:
                return null;
            case 10:
                return new ToolbarState();
            case 11:
                return new FloatBox(0.0F);
            case 12:
                return NoOpAction.INSTANCE;
            case 13:
                return StyleDefaults.DEFAULT;
            case 14:
                {
                    ChangeObserver observer = new ChangeObserver(ObserverSettings.DEFAULT_HANDLER);
                    // The observer is started before it is handed out, so the caller receives one
                    // that is already running.
                    observer.start();
                    return observer;
                }
            case 15:
                return new LayoutState();
            case 16:
                return done;
            case 17:
                return new FocusState();
            case 18:
                return done;
            case 19:
                return 0.0F;
            case 20:
                return new IntCounter(0);
            default:
                throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
        }
    }

    public ExpeditedWorkerType(int arity, byte kind) {
        super(arity);
        this.kind = kind;
    }
}
