/*
 * Abstract delegate whose methods mirror an activity's lifecycle callbacks and its content, menu,
 * title and view lookup calls, so a host can forward each call to one implementation. A shared
 * static set holds weak references to delegates, and removeActiveDelegate prunes that set under a
 * shared lock. Three methods have defaults: setTheme does nothing, attachBaseContext passes its
 * context through and getLocalNightMode returns -100.
 */
package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArraySet;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class AppCompatDelegate {

    /**
     * Weak references let a listed delegate still be garbage collected. An entry whose referent is
     * gone stays in the set until removeActiveDelegate sweeps it.
     */
    public static final ArraySet<WeakReference<AppCompatDelegate>> liveDelegates
            = new ArraySet<>(0);

    /**
     * Lock that removeActiveDelegate holds while it iterates and shrinks liveDelegates.
     */
    public static final Object delegateLock = new Object();

    /**
     * Matches by identity, so an equal but distinct delegate is kept. Passing null removes only
     * the cleared references.
     */
    public static void removeActiveDelegate(AppCompatDelegate delegate) {
        synchronized (delegateLock) {
            // Removing through the iterator lets the set shrink during the scan.
            final Iterator<WeakReference<AppCompatDelegate>> i = liveDelegates.iterator();
            while (i.hasNext()) {
                final AppCompatDelegate activeDelegate = i.next().get();
                if (activeDelegate == delegate || activeDelegate == null) {
                    // Remove any delegates that matches ours, or is null (removing any
                    // delegates which have now been GC'ed)
                    i.remove();
                }
            }
        }
    }

    public abstract SupportActionBar getSupportActionBar();

    public abstract boolean requestFeature(int featureId);

    /**
     * AppCompatInitializer calls this after ensureSubDecor, passing the bundle saved under the key
     * androidx:appcompat.
     */
    public abstract void onPostCreate(Bundle savedInstanceState);


    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onPostResume();

    /**
     * Does nothing by default.
     */
    public void setTheme(int resId) {}

    public abstract MenuInflater getMenuInflater();

    public abstract void setContentView(int resId);

    public abstract void setContentView(View v);

    public abstract void setContentView(View v, ViewGroup.LayoutParams lp);

    public abstract void addContentView(View v, ViewGroup.LayoutParams lp);

    public abstract <T extends View> T findViewById(int id);

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void setTitle(CharSequence title);

    public abstract void onDestroy();

    /**
     * Returns the given context unchanged by default.
     *
     * @param context base context to wrap.
     */
    public Context attachBaseContext(Context context) {
        return context;
    }

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onResume();

    /**
     * @return The local night mode for this delegate; -100 by default.
     */
    public int getLocalNightMode() {
        return -100;
    }

    public abstract void ensureSubDecor();

    public abstract void installViewFactory();

    public abstract void invalidateOptionsMenu();
}
