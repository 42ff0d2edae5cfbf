package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.WindowInsetsCompat;

import java.lang.ref.WeakReference;

/**
 * The delegate of a window's host (a dialog): content goes into a sub-decor set as the window's
 * content view, and lookups, title and menu go to the window. An action mode shows modeView in
 * modePopup, fading in through fadeAnim.
 */
public class DelegateImpl extends AppCompatDelegate {

    public final Context context;
    public final Window window;

    /** The content parent, made on first need. */
    public ViewGroup subDecor;
    public MenuInflater menuInflater;
    public View modeView;
    public PopupWindow modePopup;
    public ViewPropertyAnimatorCompat fadeAnim;

    /**
     * callback and host (the dialog) go unused: the delegate starts no action mode of its own.
     */
    public DelegateImpl(Context context, Window window, AppCompatCallback callback, Object host) {
        this.context = context;
        this.window = window;
    }

    /**
     * Ends a running fade of the mode view.
     */
    public void endFadeAnimation() {
        if (fadeAnim != null) {
            fadeAnim.cancel();
        }
    }

    /**
     * @return whether the content is installed and laid out, so a fade can be seen.
     */
    public boolean shouldAnimate() {
        return subDecor != null && ViewCompat.isLaidOut(subDecor);
    }

    /**
     * Places a shown mode view below the top inset, which it then takes for itself.
     *
     * @return the top inset left for the content.
     */
    public int updateTopInset(WindowInsetsCompat insets, Rect rect) {
        int top = insets != null ? insets.getSystemWindowInsetTop() : rect != null ? rect.top : 0;
        if (modeView != null && modeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) modeView.getLayoutParams();
            int margin = modeView.isShown() ? top : 0;
            if (lp.topMargin != margin) {
                lp.topMargin = margin;
                modeView.setLayoutParams(lp);
            }
            if (modeView.isShown()) {
                top = 0;
            }
        }
        return top;
    }

    @Override
    public void ensureSubDecor() {
        if (subDecor == null) {
            subDecor = new FrameLayout(context);
            window.setContentView(subDecor);
        }
    }

    @Override
    public void setContentView(int resId) {
        ensureSubDecor();
        subDecor.removeAllViews();
        LayoutInflater.from(context).inflate(resId, subDecor);
    }

    @Override
    public void setContentView(View v) {
        ensureSubDecor();
        subDecor.removeAllViews();
        subDecor.addView(v);
    }

    @Override
    public void setContentView(View v, ViewGroup.LayoutParams lp) {
        ensureSubDecor();
        subDecor.removeAllViews();
        subDecor.addView(v, lp);
    }

    @Override
    public void addContentView(View v, ViewGroup.LayoutParams lp) {
        ensureSubDecor();
        subDecor.addView(v, lp);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        ensureSubDecor();
        return window.findViewById(id);
    }

    @Override
    public void setTitle(CharSequence title) {
        window.setTitle(title);
    }

    @Override
    public boolean requestFeature(int featureId) {
        return window.requestFeature(featureId);
    }

    @Override
    public void invalidateOptionsMenu() {
        window.invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
    }

    @Override
    public MenuInflater getMenuInflater() {
        if (menuInflater == null) {
            menuInflater = new MenuInflater(context);
        }
        return menuInflater;
    }

    /**
     * A dialog shows no action bar.
     */
    @Override
    public SupportActionBar getSupportActionBar() {
        return null;
    }

    /**
     * Lists this delegate among the live ones, once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        synchronized (delegateLock) {
            removeActiveDelegate(this);
            liveDelegates.add(new WeakReference<AppCompatDelegate>(this));
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        ensureSubDecor();
    }

    @Override
    public void onDestroy() {
        endFadeAnimation();
        removeActiveDelegate(this);
    }

    /**
     * Plain framework views need no factory of their own.
     */
    @Override
    public void installViewFactory() {
    }

    // Without an action bar, the remaining lifecycle calls have nothing to update.

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPostResume() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
}
