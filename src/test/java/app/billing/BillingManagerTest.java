/*
 * Exercises the premium purchase and the graph page's premium gate through PagesActivity's own
 * views, with user u1 seeded by TestUtil. Results are read from the "sub" and "purchaseToken"
 * preferences, from toasts and from the started activities.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.zallemex.pomodorotimer.R;
import com.zallemex.pomodorotimer.activities.PagesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import app.listeners.MainClickListener;
import testutil.TestUtil;

/** The premium purchase and the graph page's premium gate, driven as a user. */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    PagesActivity activity;

    @Before
    public void setUp() {
        TestUtil.reset();
        TestUtil.user("u1");
        // Stores u1 with no pomodoros done, a daily target of 5, a total of 0 and a last-online
        // day long past; the activity is then built and the main looper idled, so its loads finish
        // before each test.
        TestUtil.storeUser("u1", 0, 5, 0, "2000-01-01");
        activity = Robolectric.buildActivity(PagesActivity.class).setup().get();
        TestUtil.idle();
    }

    /**
     * Reaches the manager the home page built through the owner of the premium card's click
     * listener, so a purchase set here lands on the same client the page uses.
     */
    BillingManager homeManager() {
        View card = activity.homeFragment.rootView.findViewById(R.id.premiumCard);
        return (BillingManager) ((MainClickListener) shadowOf(card).getOnClickListener()).owner;
    }

    @Test
    public void premiumCardOpensThreePlansAndAPlanEndsUnpaid() {
        activity.homeFragment.rootView.findViewById(R.id.premiumCard).performClick();
        Dialog plans = ShadowDialog.getLatestDialog();
        // Choosing a plan closes the plan dialog, but without a completed purchase no toast shows
        // and neither the flag nor a token is saved.
        plans.findViewById(R.id.secondPlanButton).performClick();
        TestUtil.idle();

        assertFalse(plans.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(TestUtil.prefs().getBoolean("sub", false));
        assertFalse(TestUtil.prefs().contains("purchaseToken"));
    }

    @Test
    public void buyingBeforeThePlansAreListedShowsTheToast() {
        // A new manager has listed no plans yet, so buying at once can only answer with the
        // failure toast.
        new BillingManager(activity, activity).buyPremium();
        assertEquals(activity.getString(R.string.unable_to_purchase), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyAnOwnedPurchaseSetsSubAndToken() throws Exception {
        BillingManager manager = homeManager();
        // A purchase in another state is ignored; only the purchase in state 0 sets "sub" and
        // saves its token.
        manager.billingClient.setPurchase(new Purchase("{\"purchaseToken\":\"p\",\"purchaseState\":4}", "s"));
        TestUtil.idle();
        assertFalse(TestUtil.prefs().getBoolean("sub", false));

        manager.billingClient.setPurchase(new Purchase("{\"purchaseToken\":\"tok\",\"purchaseState\":0}", "s"));
        TestUtil.idle();
        assertEquals(true, TestUtil.prefs().getBoolean("sub", false));
        assertEquals("tok", TestUtil.prefs().getString("purchaseToken", null));
    }

    @Test
    public void watchAdsFindsNoAdAndPremiumStaysLocked() {
        activity.graphButton.performClick();
        TestUtil.idle();
        activity.graphFragment.rootView.findViewById(R.id.premiumGraphButton).performClick();
        Dialog gate = ShadowDialog.getLatestDialog();
        // The gate dialog's OK asks for an ad; with none loaded, the user gets the no-ad toast, no
        // screen opens and premium stays off.
        gate.findViewById(R.id.okDeleteDialogButton).performClick();
        TestUtil.idle();

        assertEquals(activity.getString(R.string.no_ad_available), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(TestUtil.prefs().getBoolean("sub", false));
    }
}
