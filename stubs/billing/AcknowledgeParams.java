// Stand-in for Play Billing's acknowledge parameters.
package billing;

public class AcknowledgeParams {
    public String purchaseToken;

    /**
     * Has no setter or build(), unlike Play Billing's builder, which sets the purchase token.
     */
    public static class Builder {
    }
}
