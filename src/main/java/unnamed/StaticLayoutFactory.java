/*
 * Single method that turns a StaticLayoutParams value into an Android StaticLayout.
 */
package unnamed;

import android.text.StaticLayout;

public interface StaticLayoutFactory {
    StaticLayout createLayout(StaticLayoutParams params);
}
