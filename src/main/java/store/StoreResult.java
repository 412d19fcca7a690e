/*
 * Immutable pair of response code and debug message; Utils.toMessage copies both into a
 * BillingResultMessage.
 */
package store;

/**
 * The store's answer to a call: a response code and a message for developers.
 */
public final class StoreResult {
    public final int responseCode;
    public final String debugMessage;

    public StoreResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
