/*
 * Parses a bracketed list from a JSONTokener into a Vector and writes it back as comma-separated
 * text through JSON.valueToString.
 */
package unnamed;

import java.util.Vector;

public final class JSONArray {

    private Vector elements = new Vector();

    public JSONArray() {
    }

    /**
     * Reads the elements of an array from the tokener.
     *
     * @param x the tokener to read from
     */
    public JSONArray(JSONTokener x) throws JSONException {
        // The text must open with '['. An immediate ']' leaves the array empty.
        this();
        if (x.nextClean() != '[') {
            throw x.syntaxError("A JSONArray text must start with '['");
        }
        if (x.nextClean() == ']') {
            return;
        }
        x.back();
        // A ',' where a value should be adds a null, and a ',' right before ']' ends the list. For
        // example, "[1,,2]" gives 1, null, 2, and "[1,]" gives only 1.
        for (; ; ) {
            if (x.nextClean() == ',') {
                x.back();
                this.elements.addElement(null);
            } else {
                x.back();
                this.elements.addElement(x.nextValue());
            }
            switch (x.nextClean()) {
                case ']':
                    return;
                // ';' is accepted as a separator just like ','.
                case ';':
                case ',':
                    if (x.nextClean() == ']') {
                        return;
                    }
                    x.back();
                    break;
                default:
                    throw x.syntaxError("Expected a ',' or ']'");
            }
        }
    }

    private String join(String separator) throws JSONException {
        int len = elements.size();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < len; i += 1) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(JSON.valueToString(this.elements.elementAt(i)));
        }
        return sb.toString();
    }

    /**
     * Returns null instead of passing on any exception from join.
     */
    public String toString() {
        try {
            return '[' +
                    join(",") +
                    ']';
        } catch (Exception e) {
            return null;
        }
    }
}
