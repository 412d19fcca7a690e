/*
 * A mutable holder that the PURCHASE codec flattens into a map with the keys billingResult and
 * purchases.
 */
package billing;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PurchasesUpdate {
    private BillingResultMessage result;
    private List purchases;

    public void setResult(BillingResultMessage result) {
        this.result = result;
    }

    public void setPurchases(List purchases) {
        this.purchases = purchases;
    }

    /**
     * An unset result becomes a null billingResult entry. The purchases list is stored by
     * reference, so later changes to that list show in the map.
     */
    Map<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("billingResult", this.result == null ? null : this.result.toMap());
        map.put("purchases", this.purchases);
        return map;
    }
}
