package q1;

import com.android.billingclient.api.SkuDetails;

/**
 * Stands in for Play Billing's BillingFlowParams: the product to buy.
 */
public class c_2 {
    public final SkuDetails a;

    public c_2(a_2 builder) {
        this.a = builder.c;
    }

    /** Builder: a is the old purchase token, b the proration mode. */
    public static class a_2 {
        public String a;
        public int b;
        public SkuDetails c;

        public a_2 b(SkuDetails details) {
            this.c = details;
            return this;
        }

        public c_2 a() {
            return new c_2(this);
        }
    }
}
