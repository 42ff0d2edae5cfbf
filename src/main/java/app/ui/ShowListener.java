/*
 * Animation listener that reveals the owner's modeView when a fade starts. When the fade ends, it
 * pins the view at full opacity and drops the owner's reference to the fade animator.
 */
package app.ui;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import java.util.WeakHashMap;

public class ShowListener extends ViewPropertyAnimatorListenerAdapter {

    public final DelegateImpl owner;

    public ShowListener(DelegateImpl owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(View view) {
        owner.modeView.setVisibility(View.VISIBLE);

        // Announces the change for accessibility, then asks the parent to dispatch insets again if
        // that parent is a View.
        owner.modeView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);

        if (owner.modeView.getParent() instanceof View) {
            View parent = (View) owner.modeView.getParent();
            parent.requestApplyInsets();
        }
    }

    @Override
    public void onAnimationEnd(View view) {
        owner.modeView.setAlpha(1.0f);
        // The listener is detached before fadeAnim is set to null, because this call still needs
        // the field.
        owner.fadeAnim.setListener(null);
        owner.fadeAnim = null;
    }
}
