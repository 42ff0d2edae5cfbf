/*
 * Tests DelegateDialog and the pieces around its AppCompatDelegate on a Robolectric activity. The
 * @Before method shows a dialog with a list-item layout. Further tests cover the shared registry
 * of live delegates, the insets listener, ShowRunnable with and without a fade, and
 * AppCompatInitializer restoring saved state. addModeView gives a delegate a mode view inside the
 * dialog plus a popup, which the insets and show tests need.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import java.lang.ref.WeakReference;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DelegateDialogTest {

    private Activity activity;
    private DelegateDialog dialog;

    @Before
    public void showDialog() {
        // setup() runs the activity through its lifecycle so that it has a window the dialog can
        // attach to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new DelegateDialog(activity, 0);
        dialog.setContentView(android.R.layout.simple_list_item_1);
        dialog.show();
        // Idling the main looper runs the work that show posted, so the dialog is fully shown
        // before each test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The mode view starts invisible and sized 10 by 10 inside the dialog's content. The popup is
     * required by ShowRunnable, which shows it.
     */
    private TextView addModeView(DelegateImpl delegate) {
        TextView modeView = new TextView(activity);
        modeView.setVisibility(View.INVISIBLE);
        dialog.addContentView(modeView, new FrameLayout.LayoutParams(10, 10));
        delegate.modeView = modeView;
        delegate.modePopup = new PopupWindow(new View(activity), 10, 10);
        return modeView;
    }

    private static WindowInsetsCompat insets(int top) {
        // The left, right and bottom values 1, 2 and 3 let the tests tell the top inset apart from
        // the others.
        return new WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(1, top, 2, 3)).build();
    }

    @Test
    public void dialogShowsTheLayoutSetThroughItAndFindsItsViews() {
        assertTrue(dialog.isShowing());
        TextView text = dialog.findViewById(android.R.id.text1);
        assertNotNull(text);
        assertTrue(text.isShown());
        // Replacing the content removes the earlier layout, so its text view can no longer be
        // found.
        dialog.setContentView(new TextView(activity));
        assertNull(dialog.findViewById(android.R.id.text1));
    }

    @Test
    public void removeActiveDelegateDropsItAndCollectedOnes() {
        // liveDelegates is static and shared, so it is cleared first to make the size checks
        // independent of other tests.
        AppCompatDelegate.liveDelegates.clear();
        AppCompatDelegate mine = dialog.getDelegate();
        // onCreate registers a delegate in liveDelegates; two delegates plus the cleared reference
        // make the 3 entries asserted below.
        mine.onCreate(null);
        DelegateImpl other = new DelegateImpl(activity, activity.getWindow(), dialog, activity);
        other.onCreate(null);
        // a delegate already collected
        AppCompatDelegate.liveDelegates.add(new WeakReference<AppCompatDelegate>(null));
        assertEquals(3, AppCompatDelegate.liveDelegates.size());

        // Removing one delegate also drops any reference whose target has been collected, leaving
        // only the other delegate.
        AppCompatDelegate.removeActiveDelegate(mine);
        assertEquals(1, AppCompatDelegate.liveDelegates.size());
        assertSame(other, AppCompatDelegate.liveDelegates.iterator().next().get());
    }

    @Test
    public void insetsListenerHandsTheInsetsOnWithTheDelegatesTop() {
        DelegateImpl delegate = (DelegateImpl) dialog.getDelegate();
        View view = new View(activity);
        InsetsListener listener = new InsetsListener(delegate);
        // no mode view: the top passes unchanged
        assertEquals(40, listener.onApplyWindowInsets(view, insets(40)).getSystemWindowInsetTop());

        TextView modeView = addModeView(delegate);
        modeView.setVisibility(View.VISIBLE);
        WindowInsetsCompat out = listener.onApplyWindowInsets(view, insets(40));
        // a shown mode view takes the top inset as its margin
        assertEquals(0, out.getSystemWindowInsetTop());
        // The left and bottom insets pass through unchanged.
        assertEquals(1, out.getSystemWindowInsetLeft());
        assertEquals(3, out.getSystemWindowInsetBottom());
        // The mode view's top margin becomes the 40-pixel top inset.
        assertEquals(40, ((FrameLayout.LayoutParams) modeView.getLayoutParams()).topMargin);
    }

    @Test
    public void showRunnableShowsTheModeViewFadingInWhenItAnimates() {
        DelegateImpl delegate = (DelegateImpl) dialog.getDelegate();
        TextView modeView = addModeView(delegate);
        assertTrue(delegate.shouldAnimate());
        // With animation, run shows the popup, sets the mode view's alpha to 0 and keeps the
        // running fade in fadeAnim.
        new ShowRunnable(delegate).run();
        assertTrue(delegate.modePopup.isShowing());
        assertEquals(0f, modeView.getAlpha(), 0f);
        assertNotNull(delegate.fadeAnim);

        // Advancing the looper by a second lets the fade finish, which leaves the view fully
        // opaque and clears fadeAnim.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, modeView.getVisibility());
        assertEquals(1f, modeView.getAlpha(), 0f);
        assertNull(delegate.fadeAnim);
    }

    @Test
    public void showRunnableShowsTheModeViewAtOnceWithoutAnimation() {
        DelegateImpl delegate = new DelegateImpl(activity, activity.getWindow(), dialog, activity);
        TextView modeView = addModeView(delegate);
        // The alpha is set to 0.5 so the test can show that run sets it straight to 1 without
        // animating.
        modeView.setAlpha(0.5f);
        assertFalse(delegate.shouldAnimate());
        new ShowRunnable(delegate).run();
        assertEquals(View.VISIBLE, modeView.getVisibility());
        assertEquals(1f, modeView.getAlpha(), 0f);
        assertNull(delegate.fadeAnim);
    }

    @Test
    public void appCompatInitializerHandsTheSavedStateToOnPostCreate() {
        Bundle[] received = new Bundle[1];
        // This subclass captures the bundle passed to onPostCreate so the test can check it.
        DelegateImpl delegate = new DelegateImpl(activity, activity.getWindow(), dialog, activity) {
            @Override
            public void onPostCreate(Bundle savedInstanceState) {
                received[0] = savedInstanceState;
            }
        };
        DelegateHost host = new DelegateHost(delegate);
        Bundle saved = new Bundle();
        saved.putString("k", "v");
        host.stateController.registry.restored = new Bundle();
        // The saved state is placed under the "androidx:appcompat" key of the registry's restored
        // bundle, where the initializer looks for it.
        host.stateController.registry.restored.putBundle("androidx:appcompat", saved);

        // onContextAvailable passes that same saved bundle to onPostCreate and builds the
        // delegate's subDecor.
        new AppCompatInitializer(host).onContextAvailable(activity);
        assertSame(saved, received[0]);
        assertNotNull(delegate.subDecor);
    }
}
