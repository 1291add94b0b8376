/*
 * Parses JSON text like org.json's tokener, but peeks at one non-blank character to send arrays to
 * this package's JSONArray.
 */
package unnamed;

/**
 * org.json's tokener, with '[' read into an unnamed.JSONArray and syntax errors as unnamed.JSONException.
 */
public class JSONTokener extends org.json.JSONTokener {

    public JSONTokener(String s) {
        super(s);
    }

    public Object nextValue() throws JSONException {
        char c = nextClean();
        // back() returns the peeked character, so both JSONArray and super.nextValue read the
        // value from its first character.
        back();
        if (c == '[') {
            return new JSONArray(this);
        }
        return super.nextValue();
    }

    public JSONException syntaxError(String message) {
        // The tokener's own toString is appended, which adds the current parse position to the
        // message.
        return new JSONException(message + toString());
    }
}
