package q1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for Play Billing's BillingClient. There is no Play Store here: it connects at once,
 * lists every product asked for, and a purchase flow never pays (the user-canceled result). No
 * purchase is owned unless a test calls setPurchase. Callbacks run on the main looper.
 */
public class b_2 {
    public final e_2 purchasesListener;
    public boolean connected;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public b_2(Context context, e_2 purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public void startConnection(f_2 listener) {
        handler.post(() -> {
            connected = true;
            listener.onBillingSetupFinished(new d_2(0));
        });
    }

    public void querySkuDetails(List<String> productIds, g_2 listener) {
        handler.post(() -> {
            List<SkuDetails> details = new ArrayList<>();
            if (!connected) {
                listener.onSkuDetailsResponse(new d_2(-1), details);
                return;
            }
            try {
                for (String id : productIds) {
                    details.add(new SkuDetails(new JSONObject().put("productId", id).put("type", "subs").toString()));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            listener.onSkuDetailsResponse(new d_2(0), details);
        });
    }

    /** Launches the purchase flow; it ends unpaid, reported to the purchases listener. */
    public d_2 a(Activity activity, c_2 params) {
        if (!connected) {
            return new d_2(-1);
        }
        if (params.a == null) {
            return new d_2(4);
        }
        handler.post(() -> purchasesListener.onPurchasesUpdated(new d_2(1), Collections.emptyList()));
        return new d_2(0);
    }

    /** Test hook: the user now owns this purchase, reported to the purchases listener. */
    public void setPurchase(Purchase purchase) {
        handler.post(() -> purchasesListener.onPurchasesUpdated(new d_2(0), Collections.singletonList(purchase)));
    }
}
