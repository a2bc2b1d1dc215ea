/*
 * Stand-in for the card acquirer that a card payment is charged through (billing can't be had;
 * part of the stand-in server in stubs/server). No card is ever charged: every charge is answered
 * UNPAID unless a test's own call to setPaid has told the billing of its server to answer paid.
 */
package standin;

import java.util.Map;
import java.util.WeakHashMap;

public final class CardBilling {
    private static final Map<BackendServer, CardBilling> BY_SERVER = new WeakHashMap<BackendServer, CardBilling>();

    private volatile boolean paid;

    private CardBilling() {
    }

    /** The billing that a server's pay services charge through. */
    static synchronized CardBilling of(BackendServer server) {
        return BY_SERVER.computeIfAbsent(server, key -> new CardBilling());
    }

    /** For tests only: whether later charges at this server are answered paid. */
    public static void setPaid(BackendServer server, boolean paid) {
        of(server).paid = paid;
    }

    /** Charges the amount to the card number: whether it was paid. */
    boolean charge(String cardNumber, double amount) {
        return paid && !cardNumber.isEmpty() && amount > 0;
    }
}
