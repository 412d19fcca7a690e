/*
 * The callback that JsonEncodingContext calls to write a value of a registered class.
 */
package encoding;

import java.io.IOException;

/**
 * Writes one value to the context: named fields for an object encoder, a single value for a value encoder.
 */
public interface JsonEncoder {
    void encode(Object value, JsonEncodingContext context) throws IOException;
}
