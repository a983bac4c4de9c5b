// Stand-in for Play Billing's acknowledge listener.
package billing;

public interface AcknowledgeListener {
    void onAcknowledged ();
}
