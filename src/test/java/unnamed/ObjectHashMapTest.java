/*
 * Checks ObjectHashMap's put, get, size, growth and refusal of nulls, all on a single map.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class ObjectHashMapTest {

    @Test
    public void keepsAndReplacesValuesGrowsPastItsLoadFactorAndRefusesNulls() {
        ObjectHashMap map = new ObjectHashMap();
        assertNull(map.put("a", "1"));
        // put returns the value it replaces, and null for a new key.
        assertEquals("1", map.put("a", "2"));
        assertEquals("2", map.get("a"));
        assertNull(map.get("b"));
        assertEquals(1, map.size);
        assertTrue(map.toString().endsWith("{\n2\n}"));

        // Fifteen Integer keys plus "a" make 16 entries, still in 21 buckets. The 17th put,
        // "last", grows the table to 41.
        for (int i = 0; i < 15; i++) {
            map.put(Integer.valueOf(i * 21), "v" + i);
        }
        assertEquals(21, map.buckets.length);
        map.put("last", "x");
        assertEquals(41, map.buckets.length);
        assertEquals(17, map.size);
        for (int i = 0; i < 15; i++) {
            assertEquals("v" + i, map.get(Integer.valueOf(i * 21)));
        }
        // A set of 17 distinct keys shows that keys() returns each key once.
        assertEquals(17, new HashSet<Object>(Arrays.asList(map.keys())).size());

        // Null keys and null values are each refused with IllegalArgumentException.
        Object[][] refused = { { null, "v" }, { "k", null } };
        for (Object[] entry : refused) {
            try {
                map.put(entry[0], entry[1]);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
        try {
            map.get(null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
