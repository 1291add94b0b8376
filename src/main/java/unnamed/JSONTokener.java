package unnamed;

/**
 * org.json's tokener, with '[' read into an unnamed.JSONArray.
 */
public class JSONTokener extends org.json.JSONTokener {

    public JSONTokener(String s) {
        super(s);
    }

    public Object nextValue() throws JSONException {
        char c = nextClean();
        back();
        if (c == '[') {
            return new JSONArray(this);
        }
        return super.nextValue();
    }
}
