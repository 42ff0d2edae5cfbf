/*
 * Handles a button click for one of two owners, fixed by which constructor ran. A click owned by
 * the main activity opens the pages screen, and a click owned by the billing manager starts a
 * premium purchase.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.billing.BillingManager;

import com.zallemex.pomodorotimer.activities.MainActivity;
import com.zallemex.pomodorotimer.activities.PagesActivity;

/**
 * Click listener shared by two owners.
 * kind == 0 -> opens PagesActivity and closes the MainActivity
 * otherwise -> forwards the click to the BillingManager
 */
public final class MainClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Held as Object and cast back in onClick according to kind; the two constructors keep kind
     * and owner type in step.
     */
    public final Object owner;

    public MainClickListener(MainActivity activity) {
        this.owner = activity;
        this.kind = 0;
    }

    public MainClickListener(BillingManager billingManager) {
        this.owner = billingManager;
        this.kind = 1;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                MainActivity mainAct = (MainActivity) owner;
                Intent intent = new Intent(mainAct, PagesActivity.class);
                mainAct.startActivity(intent);
                // finish closes the main activity, so going back from the pages screen does not
                // return to it.
                mainAct.finish();
                break;
            default:
                BillingManager bm = (BillingManager) owner;
                bm.buyPremium();
                break;
        }
    }
}
