/*
 * Starts a billing purchase for one SKU detail when clicked, then closes the dialog it came from.
 * Id 0 buys the detail at index 0 and any other id buys the detail at index 2. Apart from that
 * index, both branches match the purchase branch of DialogClickListener, including the toast shown
 * when the manager cannot buy.
 */
package app.billing;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.SkuDetails;
import com.zallemex.pomodorotimer.R;

public final class PurchaseClickListener implements View.OnClickListener {
    /**
     * Only 0 is tested; every other value selects the detail at index 2.
     */
    public final int $$id;
    public final BillingManager manager;
    public final Dialog dialog;

    public PurchaseClickListener(BillingManager manager, Dialog dialog, int $$id) {
        this.$$id = $$id;
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch ($$id) {
            case 0: {
                // Readiness and a non-empty detail list are checked together. If either fails, no
                // billing call is made, a long toast is shown, and the dialog still closes.
                if (manager.ready && manager.skuDetails.size() > 0) {
                    SkuDetails details = manager.skuDetails.get(0);
                    q1.c_2.a_2 builder;
                    // A subscriber whose stored token is not the literal "null" gets that token
                    // and the value 4 set on the builder before the details are added; everyone
                    // else gets a bare builder. An empty stored token throws
                    // IllegalArgumentException at the guard below.
                    if (manager.preferences.getBoolean("sub", false)
                            && !manager.preferences.getString("purchaseToken", "null").matches("null")) {
                        builder = new q1.c_2.a_2();
                        String token = manager.preferences.getString("purchaseToken", "null");
                        if (TextUtils.isEmpty(token) && TextUtils.isEmpty(null)) {
                            throw new IllegalArgumentException("Old SKU purchase token/id must be provided.");
                        }
                        builder.a = token;
                        builder.b = 4;
                    } else {
                        builder = new q1.c_2.a_2();
                    }
                    builder.b(details);
                    q1.c_2 params = builder.a();
                    // The manager's activity and the built parameters are handed to the billing
                    // client's a call.
                    manager.billingClient.a(manager.activity, params);
                } else {
                    Activity activity = manager.activity;
                    Toast.makeText(activity, activity.getString(R.string.unable_to_purchase), Toast.LENGTH_LONG).show();
                }
                this.dialog.dismiss();
                return;
            }
            default: {
                if (manager.ready && manager.skuDetails.size() > 0) {
                    // Same flow as id 0, using the detail at index 2 instead.
                    SkuDetails details = manager.skuDetails.get(2);
                    q1.c_2.a_2 builder;
                    if (manager.preferences.getBoolean("sub", false)
                            && !manager.preferences.getString("purchaseToken", "null").matches("null")) {
                        builder = new q1.c_2.a_2();
                        String token = manager.preferences.getString("purchaseToken", "null");
                        if (TextUtils.isEmpty(token) && TextUtils.isEmpty(null)) {
                            throw new IllegalArgumentException("Old SKU purchase token/id must be provided.");
                        }
                        builder.a = token;
                        builder.b = 4;
                    } else {
                        builder = new q1.c_2.a_2();
                    }
                    builder.b(details);
                    q1.c_2 params = builder.a();
                    manager.billingClient.a(manager.activity, params);
                } else {
                    Activity activity = manager.activity;
                    Toast.makeText(activity, activity.getString(R.string.unable_to_purchase), Toast.LENGTH_LONG).show();
                }
                this.dialog.dismiss();
                return;
            }
        }
    }
}
