/*
 * Receives referrer data as a raw HashMap.
 */
package tracker;

import java.util.HashMap;

public interface ReferrerListener {
    void setReferrer(HashMap map);
}
