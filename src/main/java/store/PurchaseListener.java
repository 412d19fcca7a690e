/*
 * Receives a store result together with the raw purchase list it came with.
 */
package store;

import java.util.List;

public interface PurchaseListener {
    void sendPurchasesUpdated(StoreResult result, List purchases);
}
