package q1;

import java.util.List;

/**
 * Stands in for Play Billing's PurchasesUpdatedListener: where purchase results land.
 */
public interface e_2 {
    void onPurchasesUpdated(d_2 result, List list);
}
