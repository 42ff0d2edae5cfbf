package app.billing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.Toast;

import com.android.billingclient.api.SkuDetails;
import com.zallemex.pomodorotimer.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Premium purchase through Play Billing. It connects on creation and lists the three premium
 * plans; ready turns true once they are listed. Purchase results land in PurchaseUpdateListener,
 * which keeps "sub" and "purchaseToken" in the "pomodoro" preferences.
 */
public final class BillingManager implements q1.f_2, q1.g_2 {
    /** The three premium plans, in the order of the purchase dialog. */
    public static final List<String> PRODUCT_IDS = Arrays.asList("premium_one_month", "premium_six_months", "premium_one_year");

    public boolean ready;
    public final List<SkuDetails> skuDetails = new ArrayList<>();
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;
    public final q1.b_2 billingClient;
    public final Activity activity;

    /** A screen that offers the purchase. */
    public interface Callback {
    }

    /** The same role under the name PagesActivity implements. */
    public interface Listener extends Callback {
    }

    /** Hands the manager to PurchaseUpdateListener. */
    public static final class Holder {
        public final BillingManager owner;

        public Holder(BillingManager owner) {
            this.owner = owner;
        }
    }

    public BillingManager(Context context, Callback listener) {
        activity = (Activity) context;
        preferences = context.getSharedPreferences("pomodoro", Context.MODE_PRIVATE);
        editor = preferences.edit();
        billingClient = new q1.b_2(context, new PurchaseUpdateListener(new Holder(this), 0));
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(q1.d_2 result) {
        if (result.a == 0) {
            billingClient.querySkuDetails(PRODUCT_IDS, this);
        }
    }

    @Override
    public void onSkuDetailsResponse(q1.d_2 result, List<SkuDetails> list) {
        if (result.a == 0) {
            skuDetails.clear();
            skuDetails.addAll(list);
            ready = skuDetails.size() == PRODUCT_IDS.size();
        }
    }

    /** The premium card and button: the plans, or a toast while the products are not listed. */
    public void buyPremium() {
        if (ready) {
            showPurchaseDialog();
        } else {
            Toast.makeText(activity, activity.getString(R.string.unable_to_purchase), Toast.LENGTH_LONG).show();
        }
    }

    public void showPurchaseDialog() {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.purchase_dialog);
        Button firstPlanButton = dialog.findViewById(R.id.firstPlanButton);
        Button secondPlanButton = dialog.findViewById(R.id.secondPlanButton);
        Button thirdPlanButton = dialog.findViewById(R.id.thirdPlanButton);
        Button cancelButton = dialog.findViewById(R.id.cancelPurchaseButton);
        firstPlanButton.setOnClickListener(new PurchaseClickListener(this, dialog, 0));
        secondPlanButton.setOnClickListener(new DialogClickListener(this, dialog));
        thirdPlanButton.setOnClickListener(new PurchaseClickListener(this, dialog, 1));
        cancelButton.setOnClickListener(new DismissClickListener(dialog, 0));
        dialog.create();
        dialog.show();
    }
}
