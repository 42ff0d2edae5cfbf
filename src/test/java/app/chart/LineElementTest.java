/*
 * Checks that each LineElement takes its own name from the JsObject counter, appends a "name =
 * expression;" line to APIlib's line list in creation order, and builds hovered() as a call on
 * that name.
 */
package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.anychart.APIlib;

import org.junit.Test;

import java.util.List;

public class LineElementTest {

    @Test
    public void eachLineIsNamedAndRegisteredAndNamesItsHoverState() {
        List<String> lines = APIlib.getInstance().lines;
        LineElement first = new LineElement("chart.line(data)");
        LineElement second = new LineElement("chart.line(data2)");
        assertNotEquals(first.name, second.name);
        // Only the two newest entries of the shared list are checked, since earlier code may
        // already have added lines.
        assertEquals(first.name + " = chart.line(data);", lines.get(lines.size() - 2));
        assertEquals(second.name + " = chart.line(data2);", lines.get(lines.size() - 1));
        assertEquals("line" + com.anychart.JsObject.variableIndex, second.name);
        assertEquals(first.name + ".hovered()", first.hovered().jsBase);
    }
}
