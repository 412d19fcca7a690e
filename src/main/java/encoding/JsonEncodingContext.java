/*
 * Streams values into an android.util.JsonWriter wrapped around the given Writer. add(Object)
 * picks a branch by runtime type, recursing into map entries and collection items, and hands other
 * classes to encoders, which write back through this same context. add(String, Object) writes a
 * field name first. Callers must call finish, or buffered output may never reach the Writer.
 */
package encoding;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

/**
 * Writes values as JSON: maps, collections, strings, numbers, booleans and null directly, any other
 * object through the value or object encoder registered for its class, else through the fallback.
 */
public final class JsonEncodingContext {
    public final JsonWriter jsonWriter;
    private final Map<Class<?>, JsonEncoder> objectEncoders;
    private final Map<Class<?>, JsonEncoder> valueEncoders;
    private final JsonEncoder fallbackEncoder;
    private final boolean ignoreNullValues;

    public JsonEncodingContext(Writer writer, Map<Class<?>, JsonEncoder> objectEncoders,
            Map<Class<?>, JsonEncoder> valueEncoders, JsonEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /**
     * The checks run in order, so a Map or Collection that also has a registered encoder is still
     * written as a JSON object or array; lookups use the exact class, so a subclass of a
     * registered class goes to the fallback.
     */
    public JsonEncodingContext add(Object value) throws IOException {
        if (value == null) {
            this.jsonWriter.nullValue();
        } else if (value instanceof Number) {
            this.jsonWriter.value((Number) value);
        } else if (value instanceof Boolean) {
            this.jsonWriter.value((Boolean) value);
        } else if (value instanceof CharSequence) {
            this.jsonWriter.value(value.toString());
        } else if (value instanceof Map) {
            this.jsonWriter.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys become strings through String.valueOf, so a key of 7 is written as the name
                // "7" and a null key as "null".
                this.add(String.valueOf(entry.getKey()), entry.getValue());
            }
            this.jsonWriter.endObject();
        } else if (value instanceof Collection) {
            this.jsonWriter.beginArray();
            for (Object item : (Collection<?>) value) {
                this.add(item);
            }
            this.jsonWriter.endArray();
        } else if (this.valueEncoders.containsKey(value.getClass())) {
            // A value encoder writes exactly one JSON value itself, with no object wrapped around
            // it.
            this.valueEncoders.get(value.getClass()).encode(value, this);
        } else {
            JsonEncoder encoder = this.objectEncoders.get(value.getClass());
            // The context opens and closes the object, so an object encoder only adds named
            // fields.
            this.jsonWriter.beginObject();
            (encoder != null ? encoder : this.fallbackEncoder).encode(value, this);
            this.jsonWriter.endObject();
        }
        return this;
    }

    /** Adds a named field of the object being written; a null value is left out when the config says so. */
    public JsonEncodingContext add(String name, Object value) throws IOException {
        if (value == null && this.ignoreNullValues) {
            return this;
        }
        this.jsonWriter.name(name);
        return this.add(value);
    }

    public void finish() throws IOException {
        this.jsonWriter.flush();
    }
}
