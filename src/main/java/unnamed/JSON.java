/*
 * Serialises a single value to JSON text, deferring to org.json for everything except this
 * package's own JSONArray type.
 */
package unnamed;

final class JSON {

    /**
     * An unnamed.JSONArray prints itself; every other value, null included, is printed by org.json.
     */
    static String valueToString(Object value) throws JSONException {
        if (value instanceof JSONArray) {
            return value.toString();
        }
        return org.json.JSONObject.valueToString(value);
    }
}
