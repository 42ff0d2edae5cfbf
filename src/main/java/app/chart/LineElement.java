package app.chart;

import util.TextJoiner;

import chartbase.HoverState;

import text.StringAppender;

public class LineElement extends ChartElement {
    /**
     * Every construction increments the shared counter, so each instance gets a distinct variable
     * name.
     */
    public LineElement(String root) {
        // Each element gets a unique JS variable name such as "line1"
        name = "line" + ++jsvars.VariableCounter.count;
        com.anychart.a_2.b().a(TextJoiner.join(new StringBuilder(), name, " = ", root, ";"));
    }

    public HoverState hoveredElement() {
        // The returned state refers to this element through its variable name.
        return new HoverState(StringAppender.append(new StringBuilder(), name, ".hovered()"));
    }
}
