/*
 * Converts store results and purchase lists into the forms carried over the billing channel, and
 * logs errors under the tag Utils.
 */
package helpers;

import android.util.Log;

import billing.BillingResultMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import store.StoreResult;

public final class Utils {
    private Utils() {
    }

    public static BillingResultMessage toMessage(StoreResult result) {
        return new BillingResultMessage(result.responseCode, result.debugMessage);
    }

    /** Parses each purchase, given as the store's purchase JSON, into the object the channel carries. */
    public static List<JSONObject> toMessages(List purchases) {
        List<JSONObject> messages = new ArrayList<>();
        // A null list yields an empty list rather than null.
        if (purchases == null) {
            return messages;
        }
        for (Object purchase : purchases) {
            try {
                // Items must be strings, since another type throws ClassCastException out of the
                // loop; malformed JSON is logged and that purchase skipped, leaving the rest.
                messages.add(new JSONObject((String) purchase));
            } catch (JSONException e) {
                logError("Error parsing purchase", e);
            }
        }
        return messages;
    }

    public static void logError(String message, Throwable throwable) {
        Log.e("Utils", message, throwable);
    }
}
