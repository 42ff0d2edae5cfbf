/*
 * Handles clicks in the billing and task dialogs; the constructor used fixes $$id and so the
 * action. Ids 0 and 1 keep their dialog in target: 0 starts a purchase of the SKU detail at index
 * 1 through the billing manager, and 1 closes the dialog and asks the manager for its purchase
 * dialog. Id 2, built for the graph page, either shows the premium feature to subscribers or opens
 * an offer dialog whose buy button chains to id 1. Ids 3 and 4 dismiss their dialog, then delete
 * or edit the task at position on the home page.
 */
package app.billing;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.SkuDetails;
import com.zallemex.pomodorotimer.R;

import app.dashboard.GraphPageFragment;
import app.dashboard.HomePageFragment;
import app.dashboard.WatchAdsListener;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Ids 3 and 4 leave manager null, so only ids 0 to 2 read it.
     */
    public final int $$id;
    public final BillingManager manager;
    public final Object target;
    /**
     * Only the two HomePageFragment constructors set position and dialog; ids 0 to 2 keep their
     * dialog in target instead.
     */
    public int position;
    public Dialog dialog;

    /**
     * Ids 0 and 1 differ only in argument order. Passing the billing manager first gives the
     * purchase action, and passing the dialog first gives the close-and-reopen action.
     */
    public DialogClickListener(BillingManager billingManager, Dialog dialog) {
        this.$$id = 0;
        this.manager = billingManager;
        this.target = dialog;
    }

    public DialogClickListener(Dialog dialog, BillingManager billingManager) {
        this.$$id = 1;
        this.target = dialog;
        this.manager = billingManager;
    }

    /**
     * The fragment's preferences are read at click time to choose between the premium view and the
     * offer dialog.
     */
    public DialogClickListener(GraphPageFragment fragment, BillingManager billingManager) {
        this.$$id = 2;
        this.target = fragment;
        this.manager = billingManager;
    }

    /** The delete dialog's Ok: deletes the task at position. */
    public DialogClickListener(HomePageFragment fragment, int position, Dialog dialog) {
        this.$$id = 3;
        this.target = fragment;
        this.manager = null;
        this.position = position;
        this.dialog = dialog;
    }

    /** The delete dialog's Update: opens the edit dialog for the task at position. */
    public DialogClickListener(HomePageFragment fragment, Dialog dialog, int position) {
        this.$$id = 4;
        this.target = fragment;
        this.manager = null;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch ($$id) {
            case 0: {
                Dialog dialog = (Dialog) this.target;
                // Buying needs the manager ready and at least one SKU detail; otherwise a long
                // toast reports the failure. The dialog is dismissed in both cases.
                if (manager.ready && manager.skuDetails.size() > 0) {
                    SkuDetails details = manager.skuDetails.get(1);
                    q1.c_2.a_2 builder;
                    // A stored sub flag with a real token sets the token and the value 4 on the
                    // builder before the details are added. A missing token reads as the string
                    // "null" and counts as none. An empty stored token passes this check and then
                    // throws IllegalArgumentException.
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
                dialog.dismiss();
                return;
            }
            case 1: {
                Dialog dialog = (Dialog) target;
                dialog.dismiss();
                manager.showPurchaseDialog();
                return;
            }
            case 3:
                dialog.dismiss();
                ((HomePageFragment) target).deleteTask(position);
                return;
            case 4:
                dialog.dismiss();
                ((HomePageFragment) target).showEditTaskDialog(position);
                return;
            default: {
                GraphPageFragment fragment = (GraphPageFragment) target;
                // Subscribers skip the offer dialog entirely.
                if (fragment.preferences.getBoolean("sub", false)) {
                    fragment.showPremiumFeature();
                } else {
                    // The delete-task layout is reused with its three buttons relabelled: Ok
                    // becomes watch ads, Update becomes buy premium, and Cancel stays cancel.
                    Dialog dialog = new Dialog(fragment.getActivity());
                    dialog.setContentView(R.layout.delete_task_dialog);
                    Button watchAdsButton = (Button) dialog.findViewById(R.id.okDeleteDialogButton);
                    watchAdsButton.setText(R.string.watch_ads);
                    Button buyButton = (Button) dialog.findViewById(R.id.updateDeleteDialogButton);
                    buyButton.setText(R.string.buy_premium);
                    Button cancelButton = (Button) dialog.findViewById(R.id.cancelDeleteDialogButton);
                    cancelButton.setText(R.string.cancel);
                    ((TextView) dialog.findViewById(R.id.textView4)).setText(R.string.you_dont_have_premium_message);
                    watchAdsButton.setOnClickListener(new WatchAdsListener(fragment, dialog));
                    // This argument order selects id 1, so buying closes this dialog before the
                    // manager's purchase dialog opens. Cancel only dismisses.
                    buyButton.setOnClickListener(new DialogClickListener(dialog, manager));
                    cancelButton.setOnClickListener(new DismissClickListener(dialog, 2));
                    dialog.create();
                    dialog.show();
                }
                return;
            }
        }
    }
}
