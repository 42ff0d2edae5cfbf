package q1;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Stands in for Play Billing's SkuDetailsResponseListener.
 */
public interface g_2 {
    void onSkuDetailsResponse(d_2 result, List<SkuDetails> list);
}
