/*
 * Checks JSONArray parsing through a JSONTokener: reprint parses the text and prints it back
 * compactly, so spaces after separators drop out while strings keep their inner spaces.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class JSONArrayTest {

    private static String reprint(String text) {
        return new JSONArray(new JSONTokener(text)).toString();
    }

    @Test
    public void parsesAndPrintsBack() {
        assertEquals("[1,\"a b\",[true,null],2.5]", reprint("[1, \"a b\", [true, null], 2.5]"));
        assertEquals("[]", reprint("[]"));
    }

    @Test
    public void missingSeparatorThrows() {
        try {
            reprint("[1 \"a\"]");
            fail();
        } catch (JSONException e) {
            // Only the start of the message is checked, so text after the expected prefix may
            // vary.
            assertTrue(e.getMessage(), e.getMessage().startsWith("Expected a ',' or ']'"));
        }
    }

    @Test
    public void separatorRules() {
        // an empty slot stores null, a trailing separator is allowed, ';' separates
        assertEquals("[null,1]", reprint("[,1]"));
        assertEquals("[1]", reprint("[1,]"));
        assertEquals("[1,2]", reprint("[1;2]"));
    }
}
