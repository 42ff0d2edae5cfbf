package q1;

import com.android.billingclient.api.SkuDetails;

/**
 * Stands in for Play Billing's BillingFlowParams: the product to buy and, when a plan is
 * replaced, the old purchase token and proration mode.
 */
public class c_2 {
    public final SkuDetails a;
    public final String b;
    public final int c;

    public c_2(a_2 builder) {
        this.a = builder.c;
        this.b = builder.a;
        this.c = builder.b;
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
