/*
 * Window-insets listener that lets its owner adjust the top system inset before the view applies
 * the insets.
 */
package app.ui;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class InsetsListener implements OnApplyWindowInsetsListener {

    public final DelegateImpl owner;

    public InsetsListener(DelegateImpl owner) {
        this.owner = owner;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        final int newTop = insets.getSystemWindowInsetTop();
        // The owner returns the top inset it wants passed on.
        final int newLocalInset = this.owner.updateTopInset(insets, null);

        // The insets are rebuilt only when that value differs; left, right and bottom pass through
        // unchanged.
        if (newTop != newLocalInset) {
            insets = insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), newLocalInset,
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        }

        return ViewCompat.onApplyWindowInsets(v, insets);
    }
}
