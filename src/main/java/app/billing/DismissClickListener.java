/*
 * Closes the dialog it was built with when its view is clicked. Every $$id value, including ones
 * outside 0 to 4, takes the same dismiss, so the id never changes the outcome.
 */
package app.billing;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int $$id;
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog, int $$id) {
        this.$$id = $$id;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch ($$id) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            case 2:
                this.dialog.dismiss();
                return;
            case 3:
                this.dialog.dismiss();
                return;
            case 4:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
        }
    }
}
