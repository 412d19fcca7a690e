/*
 * Holds shared codecs. PURCHASE flattens a PurchasesUpdate through its package-private toMap
 * before JSON encoding; any other value goes to the JsonCodecs encoding unchanged.
 */
package billing;

import messaging.JsonCodecs;
import messaging.MessageCodec;

import org.json.JSONException;

public final class MessageCodecs {
    /** JSON, with each purchases update written as an object of its result and purchases. */
    public static final MessageCodec<Object> PURCHASE = new JsonCodecs() {
        @Override
        protected Object toJson(Object value) throws JSONException {
            return super.toJson(value instanceof PurchasesUpdate ? ((PurchasesUpdate) value).toMap() : value);
        }
    };

    /**
     * Private, so the class serves only as a holder of constants.
     */
    private MessageCodecs() {
    }
}
