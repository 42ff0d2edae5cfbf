package q1;

/**
 * Stands in for Play Billing's BillingResult: a is the response code (0 OK, 1 user canceled,
 * 4 item unavailable, -1 service disconnected).
 */
public class d_2 {
    public final int a;

    public d_2(int responseCode) {
        this.a = responseCode;
    }
}
