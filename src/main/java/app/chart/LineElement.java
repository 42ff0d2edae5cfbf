package app.chart;

import com.anychart.APIlib;
import com.anychart.core.StateSettings;

public class LineElement extends ChartElement {
    /**
     * Every construction increments the shared counter, so each instance gets a distinct variable
     * name.
     */
    public LineElement(String root) {
        // Each element gets a unique JS variable name such as "line1"
        name = "line" + ++variableIndex;
        APIlib.getInstance().addJSLine(name + " = " + root + ";");
    }

    public StateSettings hovered() {
        // The returned state refers to this element through its variable name.
        return new StateSettings(name + ".hovered()");
    }
}
