/*
 * A subtype of org.json's exception, so code that catches org.json.JSONException also catches this
 * one.
 */
package unnamed;

public class JSONException extends org.json.JSONException {

    public JSONException(String message) {
        super(message);
    }
}
