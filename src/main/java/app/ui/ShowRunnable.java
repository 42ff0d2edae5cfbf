/*
 * Runnable that shows the owner's modePopup at the top of the window, full width and anchored to
 * modeView. It then fades modeView in, or shows it at once, depending on owner.shouldAnimate.
 */
package app.ui;

import android.view.Gravity;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public class ShowRunnable implements Runnable {

    public final DelegateImpl owner;

    public ShowRunnable(DelegateImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.modePopup.showAtLocation(owner.modeView, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        // Any fade already in progress is ended through the owner before a new animator is stored
        // in fadeAnim.
        owner.endFadeAnimation();
        if (owner.shouldAnimate()) {
            // Fade the view in from fully transparent
            owner.modeView.setAlpha(0f);
            owner.fadeAnim = ViewCompat.animate(owner.modeView);
            owner.fadeAnim.alpha(1.0f);
            // Same end handling as ShowListener, but its start step only makes the view visible,
            // with no accessibility event or insets request.
            ViewPropertyAnimatorListenerAdapter listener = new ViewPropertyAnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(View view) {
                    owner.modeView.setAlpha(1.0f);
                    owner.fadeAnim.setListener(null);
                    owner.fadeAnim = null;
                }

                @Override
                public void onAnimationStart(View view) {
                    owner.modeView.setVisibility(View.VISIBLE);
                }
            };
            // The listener is only attached while the animated view is still alive
            owner.fadeAnim.setListener(listener);

        } else {
            // Without animation, the view is shown at full opacity straight away.
            owner.modeView.setAlpha(1.0f);
            owner.modeView.setVisibility(View.VISIBLE);
        }
    }
}
