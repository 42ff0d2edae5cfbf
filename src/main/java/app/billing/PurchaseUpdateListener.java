/*
 * Writes the subscription flag and purchase token into the billing manager's preferences editor
 * when purchases are reported. Nothing is written unless the result's a field is 0.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.Iterator;
import java.util.List;

public final class PurchaseUpdateListener implements q1.e_2 {

    public final BillingManager.Holder manager;

    public PurchaseUpdateListener(BillingManager.Holder holder, int variant) {
        manager = holder;
    }

    /**
     * The list is walked in order. A purchase whose purchaseState is not 4 sets sub, stores its
     * a() value as the token and stops the walk; a missing state counts as 1. Each purchase in
     * state 4 clears both values and the walk goes on. So states 4 then 1 end with sub true, and
     * an empty list clears sub but keeps the old token.
     */
    public void onPurchasesUpdated(q1.d_2 result, List list) {
        BillingManager owner = manager.owner;
        if (result.a == 0) {
            if (!list.isEmpty()) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    Purchase purchase = (Purchase) iterator.next();
                    // every purchase state other than 4 counts as purchased
                    if (purchase.c.optInt("purchaseState", 1) != 4) {
                        owner.editor.putBoolean("sub", true);
                        owner.editor.putString("purchaseToken", purchase.a());
                        owner.editor.apply();
                        return;
                    }
                    owner.editor.putBoolean("sub", false);
                    owner.editor.putString("purchaseToken", "null");
                    owner.editor.apply();
                }
                return;
            }
            owner.editor.putBoolean("sub", false);
            owner.editor.apply();
        }
    }

}
