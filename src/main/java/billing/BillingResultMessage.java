/*
 * Carries a billing response code and debug text, and flattens them into the map that
 * PurchasesUpdate nests for the JSON purchase codec.
 */
package billing;

import java.util.HashMap;
import java.util.Map;

public final class BillingResultMessage {
    public final int responseCode;
    public final String debugMessage;

    public BillingResultMessage(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    /**
     * Builds a new map on each call; the code is boxed to Integer, and a null debugMessage stays
     * as a null value under its key.
     */
    Map<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("responseCode", this.responseCode);
        map.put("debugMessage", this.debugMessage);
        return map;
    }
}
