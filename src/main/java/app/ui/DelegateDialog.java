/*
 * Makes a Dialog whose content, view lookup, options menu and title go through a lazily built
 * AppCompatDelegate instead of the plain Dialog code. The constructor resolves the theme, falling
 * back to the theme's dialogTheme attribute for a zero id, then creates the delegate, sets its
 * theme and calls its onCreate with null. Key events pass through KeyEventDispatcher with
 * keyListener, which hands them back to the plain Dialog dispatch. The onCreate, onStop and
 * dismiss calls are also forwarded to the delegate.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ActionMode;
import androidx.core.view.KeyEventDispatcher;

import com.zallemex.pomodorotimer.R;

public class DelegateDialog extends Dialog implements AppCompatCallback {

    /**
     * Created once per dialog and handed to KeyEventDispatcher on every key event.
     */
    public final KeyEventDispatcher.Component keyListener = new KeyEventDispatcher.Component() {
        @Override
        public boolean superDispatchKeyEvent(KeyEvent event) {
            return DelegateDialog.this.dispatchKeyEventSuper(event);
        }
    };
    /**
     * Null until getDelegate first runs; this class reads the field only inside getDelegate.
     */
    public AppCompatDelegate delegate;

    // Falls back to the theme's dialogTheme attribute when no theme id is given.
    private static int resolveThemeId(Context context, int themeId) {
        if (themeId == 0) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.dialogTheme, outValue, true);
            themeId = outValue.resourceId;
        }
        return themeId;
    }

    public DelegateDialog(Context context, int themeId) {
        // The theme must be known inside the super call, before any instance exists, which is why
        // resolveThemeId is static.
        super(context, resolveThemeId(context, themeId));
        final AppCompatDelegate delegate = getDelegate();
        // Repeats the fallback of resolveThemeId, so a zero id becomes the dialogTheme resource
        // for both the Dialog and the delegate.
        if (themeId == 0) {
            TypedValue out = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.dialogTheme, out, true);
            themeId = out.resourceId;
        }
        delegate.setTheme(themeId);
        // Runs with no saved state during construction; onCreate(Bundle) calls the delegate's
        // onCreate again later with the real state.
        delegate.onCreate(null);
    }

    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            // The dialog itself fills the last two arguments.
            delegate = new DelegateImpl(
                    getContext(), getWindow(), this, this
            );
        }
        return delegate;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    /**
     * Reaches the plain Dialog dispatch; the key listener calls this rather than dispatchKeyEvent,
     * which would loop back into KeyEventDispatcher.dispatchKeyEvent.
     */
    public boolean dispatchKeyEventSuper(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void dismiss() {
        // The Dialog is dismissed first, and the delegate's onDestroy follows on every call.
        super.dismiss();
        getDelegate().onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The plain Dialog dispatch is reached only through keyListener and dispatchKeyEventSuper.
        return KeyEventDispatcher.dispatchKeyEvent(keyListener, this.getWindow().getDecorView(), this, event);
    }

    @Override
    public void onSupportActionModeStarted(ActionMode mode) {

    }

    @Override
    public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
        // Always returns null; the started and finished callbacks are empty.
        return null;
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Searches through the delegate, the same path the overridden setContentView methods use.
        return getDelegate().findViewById(id);
    }

    @Override
    public void onSupportActionModeFinished(ActionMode mode) {

    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order is kept: installViewFactory() before super.onCreate, onCreate with the saved state after it.
        getDelegate().installViewFactory();
        super.onCreate(savedInstanceState);
        getDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        // The delegate is given the resolved string, while the Dialog receives the id.
        getDelegate().setTitle(getContext().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        getDelegate().setTitle(title);
    }

}
