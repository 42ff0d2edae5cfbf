package app.dashboard;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.zallemex.pomodorotimer.R;

import errors.ErrorInfo;
import loading.ActivityCallback;
import loading.ActivityRef;

/**
 * The graph page's watch-ads button: loads an ad, and once it is shown opens the premium
 * statistics. A load that fails tells the user no ad is available; premium stays locked.
 */
public final class WatchAdsListener extends ActivityCallback implements View.OnClickListener {
    public final GraphPageFragment fragment;
    public final Dialog dialog;

    public WatchAdsListener(GraphPageFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        q2.d_2 adRequest = new q2.d_2(new q2.d_2.a_2());
        y2.a_2.a(fragment.getActivity(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, this);
    }

    @Override
    public void onSuccess(Object result) {
        ((ActivityRef) result).d(fragment.getActivity());
        fragment.showPremiumFeature();
    }

    @Override
    public void onError(ErrorInfo loadAdError) {
        Toast.makeText(fragment.getActivity(), R.string.no_ad_available, Toast.LENGTH_LONG).show();
    }
}
