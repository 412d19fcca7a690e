/*
 * Encodes message objects into direct ByteBuffers of UTF-8 JSON text and decodes such buffers back
 * into plain Java values. Encoding converts values with toJson, which subclasses may override, and
 * lets org.json do the quoting; decoding parses with JSONTokener and unwraps org.json containers
 * recursively with fromJson. A null message and a null buffer map to each other, and malformed
 * input becomes IllegalArgumentException.
 */
package messaging;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Messages as UTF-8 JSON. Decoding gives maps, lists, strings, numbers, booleans and null.
 */
public class JsonCodecs implements MessageCodec<Object> {
    /**
     * A shared instance; the codec keeps no state between calls.
     */
    public static final JsonCodecs INSTANCE = new JsonCodecs();

    @Override
    public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        try {
            // Written as the one item of an array, so that a plain string comes out quoted.
            String text = new JSONArray().put(this.toJson(message)).toString();
            // Cutting the first and last characters removes the array's brackets: ["a"] leaves "a"
            // with its quotes, and [5] leaves 5.
            byte[] bytes = text.substring(1, text.length() - 1).getBytes(StandardCharsets.UTF_8);
            // After put the buffer's position sits at its end, so the receiver must rewind it
            // before reading, as decodeMessage does.
            return ByteBuffer.allocateDirect(bytes.length).put(bytes);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // Rewinding reads from position zero wherever the sender left the position, so everything
        // up to the limit is decoded.
        message.rewind();
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        try {
            return fromJson(new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue());
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    /** Turns a value into what JSONArray accepts; lists are walked so that subclasses see each item. */
    protected Object toJson(Object value) throws JSONException {
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(this.toJson(item));
            }
            return array;
        }
        // Other values go to JSONObject.wrap, which turns maps and collections into their org.json
        // forms.
        return JSONObject.wrap(value);
    }

    private static Object fromJson(Object value) throws JSONException {
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int index = 0; index < array.length(); index++) {
                list.add(fromJson(array.get(index)));
            }
            return list;
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            HashMap<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        // JSONObject.NULL is turned back into Java null, so a JSON null inside an array or object
        // decodes to null.
        return value == JSONObject.NULL ? null : value;
    }
}
