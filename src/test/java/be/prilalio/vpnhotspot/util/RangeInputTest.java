/*
 * Checks that RangeInput parses comma-separated numbers and ranges into an ordered set, that the
 * set's toString parses back to the same set, and that values outside the accepted range are
 * rejected.
 */
package be.prilalio.vpnhotspot.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import org.junit.Test;

public class RangeInputTest {
    @Test
    public void parsesRangesAndRoundTripsThroughToString() {
        // single values, ranges, a blank part, zero-width spaces, and 1-2-3 (parts after the second ignored)
        LinkedHashSet<Integer> parsed = RangeInput.INSTANCE.fromString("1-2-3, 5,\u200B7-9\u200B, ,12");
        // The order follows the input, with 7-9 expanded to 7, 8 and 9. The zero-width spaces and
        // the blank part leave no trace.
        assertEquals(List.of(1, 2, 5, 7, 8, 9, 12), List.copyOf(parsed));

        int[] values = parsed.stream().mapToInt(Integer::intValue).toArray();
        String text = RangeInput.INSTANCE.toString(values);
        assertEquals(parsed, RangeInput.INSTANCE.fromString(text));

        // 0 and an upper end of 1000 both throw. 2-1000-3 shows that an ignored third part does
        // not spare a bad second part.
        assertThrows(IllegalArgumentException.class, () -> RangeInput.INSTANCE.fromString("0"));
        assertThrows(IllegalArgumentException.class, () -> RangeInput.INSTANCE.fromString("5-1000"));
        assertThrows(IllegalArgumentException.class, () -> RangeInput.INSTANCE.fromString("2-1000-3"));
    }
}
